/*
 * Three constants, JPUSH, MQ and NIM, that tell message kinds apart.
 */
package cn.priletia.auction.nim;

public enum ZBMessageTyepe {
    JPUSH,

    MQ,

    NIM
}
