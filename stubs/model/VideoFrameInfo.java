package model;

/**
 * Stand-in for the video frame record of the native audio engine's JNI binding (model.PlayerNative),
 * which is not available. The engine fills it in PlayerNative.getVideoFrame; this stand-in plays
 * no video, so a frame only ever says that there is none.
 */
public class VideoFrameInfo {

    public void setNoVideo() {
    }
}
