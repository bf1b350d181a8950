// Stand-in for the AliVC live pusher SDK's AlivcLivePushCustomFilter: only the members this app
// calls.
package com.alivc.component.custom;

/**
 * A beauty filter that the pusher runs on each camera texture.
 */
public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fThinFaceHorizontal,
                                 float fCheekPink, float fShortenFaceVertical, float fBigEye);

    void customFilterSwitch(boolean on);

    /** Returns the id of the texture to show instead of inputTexture. */
    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
