// Stand-in for the UMeng social SDK's SHARE_MEDIA (the platforms a sign-in or share goes to): only the
// platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
