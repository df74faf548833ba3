/*
 * Three VQE modes carrying the codes 1, 2 and 3; toString returns that code as decimal text.
 */
package com.mw.audio.api;

public enum EnumMode {
    VQE_CAPTURE(1), VQE_PLAYBACK(2),VQE_CAPTURE_PLAYBACK(3);
    private final int nMode;
    EnumMode(int nMode){
        this.nMode=nMode;
    }
    public int getnMode(){
        return this.nMode;
    }
    @Override
    public String toString() {
        return String.valueOf(this.nMode);
    }
}
