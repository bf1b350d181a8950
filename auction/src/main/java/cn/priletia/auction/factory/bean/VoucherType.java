/*
 * Three voucher type constants with no attached data; only their names and ordinals tell them
 * apart.
 */
package cn.priletia.auction.factory.bean;

public enum VoucherType {

    R, P, T

}
