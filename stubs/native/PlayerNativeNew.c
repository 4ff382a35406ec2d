/*
 * Stand-in for the native player library "PlayerNativeNew" behind
 * com.solvato.model.pn.PlayerNativeNew. It plays no sound: each channel keeps its loaded file,
 * length (read from a WAV header), volume, state and a position that runs with the clock while
 * playing. Only play, stop, pause, volume, position and what they rest on are here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define CLS(name) Java_com_solvato_model_pn_PlayerNativeNew_##name
#define CHANNELS 16

typedef struct {
    int loaded, playing, paused;
    double volume;
    jlong length, elapsed, startedAt; /* milliseconds */
} Channel;

static Channel channels[CHANNELS];
static int initialised, debug;

static jlong now(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static Channel *channel(jint chan)
{
    if (!initialised) {
        for (int i = 0; i < CHANNELS; i++)
            channels[i] = (Channel) { .volume = 1.0 };
        initialised = 1;
    }
    return chan >= 0 && chan < CHANNELS ? &channels[chan] : NULL;
}

/* The position in ms; a channel that reaches its end stops there. */
static jlong position(Channel *c)
{
    jlong pos = c->elapsed + (c->playing && !c->paused ? now() - c->startedAt : 0);
    if (c->length > 0 && pos >= c->length) {
        pos = c->elapsed = c->length;
        c->playing = c->paused = 0;
    }
    return pos;
}

static void trace(const char *what, jint chan)
{
    if (debug)
        fprintf(stderr, "PlayerNativeNew: %s(%d)\n", what, (int) chan);
}

JNIEXPORT jboolean JNICALL CLS(InitPlayer)(JNIEnv *env, jclass cls)
{
    channel(0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL CLS(CleanupPlayer)(JNIEnv *env, jclass cls)
{
    initialised = 0;
    return JNI_TRUE;
}

/* Commands are NUL-terminated text; SetDebug(true|false) switches the trace on stderr. */
JNIEXPORT jstring JNICALL CLS(Command)(JNIEnv *env, jclass cls, jobject buffer)
{
    const char *cmd = (*env)->GetDirectBufferAddress(env, buffer);
    jlong cap = (*env)->GetDirectBufferCapacity(env, buffer);
    char text[512];
    if (cmd == NULL)
        return NULL;
    snprintf(text, sizeof text, "%.*s", (int) (cap < 511 ? cap : 511), cmd);
    if (strcmp(text, "SetDebug(true)") == 0 || strcmp(text, "SetDebug(false)") == 0) {
        debug = text[9] == 't';
        return (*env)->NewStringUTF(env, "OK");
    }
    char answer[600];
    snprintf(answer, sizeof answer, "ERROR: unknown command %s", text);
    return (*env)->NewStringUTF(env, answer);
}

/* Loads a file; its length comes from the RIFF/WAVE header (0 when it is no WAV file). */
JNIEXPORT jint JNICALL CLS(LoadFile)(JNIEnv *env, jclass cls, jint chan, jstring filePath)
{
    Channel *c = channel(chan);
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    FILE *f = c != NULL ? fopen(path, "rb") : NULL;
    unsigned char h[12], chunk[8], fmt[16];
    uint32_t byteRate = 0, size;
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    if (f == NULL)
        return -1;
    *c = (Channel) { .loaded = 1, .volume = c->volume };
    if (fread(h, 1, 12, f) == 12 && !memcmp(h, "RIFF", 4) && !memcmp(h + 8, "WAVE", 4)) {
        while (fread(chunk, 1, 8, f) == 8) {
            size = chunk[4] | chunk[5] << 8 | chunk[6] << 16 | (uint32_t) chunk[7] << 24;
            if (!memcmp(chunk, "fmt ", 4) && size >= 16 && fread(fmt, 1, 16, f) == 16) {
                byteRate = fmt[8] | fmt[9] << 8 | fmt[10] << 16 | (uint32_t) fmt[11] << 24;
                fseek(f, (long) size - 16 + (size & 1), SEEK_CUR);
            } else if (!memcmp(chunk, "data", 4)) {
                if (byteRate > 0)
                    c->length = (jlong) size * 1000 / byteRate;
                break;
            } else {
                fseek(f, (long) size + (size & 1), SEEK_CUR);
            }
        }
    }
    fclose(f);
    return 0;
}

JNIEXPORT jint JNICALL CLS(GetLength)(JNIEnv *env, jclass cls, jint chan, jobject time)
{
    Channel *c = channel(chan);
    jlong *out = (*env)->GetDirectBufferAddress(env, time);
    if (c == NULL || out == NULL)
        return -1;
    *out = c->length;
    return 0;
}

JNIEXPORT jint JNICALL CLS(play)(JNIEnv *env, jclass cls, jint chan)
{
    Channel *c = channel(chan);
    if (c == NULL || !c->loaded)
        return -1;
    trace("play", chan);
    if (c->length > 0 && position(c) >= c->length)
        c->elapsed = 0;
    if (!c->playing || c->paused)
        c->startedAt = now();
    c->playing = 1;
    c->paused = 0;
    return 0;
}

JNIEXPORT jint JNICALL CLS(stop)(JNIEnv *env, jclass cls, jint chan)
{
    Channel *c = channel(chan);
    if (c == NULL)
        return -1;
    trace("stop", chan);
    c->playing = c->paused = 0;
    c->elapsed = 0;
    return 0;
}

/* pause(chan, true) holds the position, pause(chan, false) plays on from it. */
JNIEXPORT jint JNICALL CLS(pause)(JNIEnv *env, jclass cls, jint chan, jboolean mode)
{
    Channel *c = channel(chan);
    if (c == NULL || !c->playing)
        return -1;
    trace(mode ? "pause" : "resume", chan);
    if (mode && !c->paused) {
        c->elapsed = position(c);
        c->paused = c->playing;
    } else if (!mode && c->paused) {
        c->paused = 0;
        c->startedAt = now();
    }
    return 0;
}

JNIEXPORT jboolean JNICALL CLS(IsPlaying)(JNIEnv *env, jclass cls, jint chan)
{
    Channel *c = channel(chan);
    return c != NULL && (position(c), c->playing && !c->paused);
}

JNIEXPORT jboolean JNICALL CLS(IsPausing)(JNIEnv *env, jclass cls, jint chan)
{
    Channel *c = channel(chan);
    return c != NULL && c->paused;
}

JNIEXPORT jint JNICALL CLS(SetVolume)(JNIEnv *env, jclass cls, jint chan, jdouble d)
{
    Channel *c = channel(chan);
    if (c == NULL)
        return -1;
    c->volume = d;
    return 0;
}

JNIEXPORT jdouble JNICALL CLS(GetVolume)(JNIEnv *env, jclass cls, jint chan)
{
    Channel *c = channel(chan);
    return c != NULL ? c->volume : -1;
}

/* The time played in milliseconds. */
JNIEXPORT jint JNICALL CLS(GetTime)(JNIEnv *env, jclass cls, jint chan, jobject pos)
{
    Channel *c = channel(chan);
    jlong *out = (*env)->GetDirectBufferAddress(env, pos);
    if (c == NULL || out == NULL)
        return -1;
    *out = position(c);
    return 0;
}

/* The position as a share of the length, 0 to 1 (0 while the length is unknown). */
JNIEXPORT jint JNICALL CLS(GetPosition)(JNIEnv *env, jclass cls, jint chan, jobject levels)
{
    Channel *c = channel(chan);
    jfloat *out = (*env)->GetDirectBufferAddress(env, levels);
    if (c == NULL || out == NULL)
        return -1;
    *out = c->length > 0 ? (jfloat) position(c) / c->length : 0;
    return 0;
}
