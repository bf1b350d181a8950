package cn.priletia.auction.nim.custom;

/**
 * 通过此常量定义消息的类型
 */

public interface CustomAttachmentType {

    //自定义消息
    int ZBCustom = 1;

    //贴图消息
    int Sticker = 3;
}
