// Stand-in for the AliVC live pusher SDK's AlivcAudioAACProfileEnum: only the members this app calls.
package com.alivc.live.pusher;

/** AAC profile of the pushed audio. */
public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
