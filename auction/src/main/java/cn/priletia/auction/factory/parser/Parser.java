/*
 * Turns a raw response string into a T, or throws JSONException.
 */
package cn.priletia.auction.factory.parser;

import org.json.JSONException;

public interface Parser<T> {

    T parse(String response) throws JSONException;
}
