/*
 * Three constants, TEXT, VOICE and PRICE, naming a chat mode.
 */
package cn.priletia.auction.nim;

public enum ChatModel {
    TEXT,
    VOICE,
    PRICE
}
