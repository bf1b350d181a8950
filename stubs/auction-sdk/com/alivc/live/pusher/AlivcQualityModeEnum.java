// Stand-in for the AliVC live pusher SDK's AlivcQualityModeEnum: only the members this app calls.
package com.alivc.live.pusher;

/** What the encoder favours when the network is poor. */
public enum AlivcQualityModeEnum {
    QM_FLUENCY_FIRST
}
