/*
 * Stand-in for libalrato_jni.so, the box's player engine behind PlayerFactory (a device that no
 * machine here has). It plays the device's part as a plain engine with two windows, each with a
 * selection handle and a media-player handle, its play state and URL, volume on the 0..31 scale,
 * video window, open state and stop mode, and the output settings: channel mode, volume, mute,
 * data format per output, match method, video format and the status of each output device. It
 * decodes nothing: a getter answers what its setter stored. Starting and stopping a window's
 * player is reported as an MBTEvent of type PlayerImp.EVENT_TYPE, whose source is that PlayerImp
 * and whose code is the PlayerEvent type, handed to EventManager.postEvent on the calling thread.
 * Natives of PlayerImp, AudioControlImp, VideoControlImp, AudioSettingImp and VideoSettingImp.
 */
#include <jni.h>
#include <stdio.h>

#define WINDOWS 2
#define SEL_BASE 0x101  /* selection handle of window i: SEL_BASE + i */
#define MP_BASE 0x1001  /* media-player handle of window i: MP_BASE + i */
#define EVENT_TYPE 32768
#define TYPE_START 1
#define TYPE_STOP 2
#define OUTPUTS 5       /* AUDIO_OUTPUT_ bits 1, 2, 4, 8, 16 */
#define DEVICES 4       /* video device types 1 to 3 */

enum { STOPPED, PLAYING, PAUSED };

typedef struct {
    char url[512];
    int state;
    int volume;           /* 0..31 */
    int video_open, rect[4], stop_mode;
    int channel, out_volume, mute, formats[OUTPUTS], match, video_format;
} window_t;

static window_t windows[WINDOWS] = {
    { .volume = 15, .video_open = 1, .rect = { 0, 0, 1280, 720 }, .stop_mode = 1, .out_volume = 50, .match = 1 },
    { .volume = 15, .video_open = 1, .rect = { 0, 0, 1280, 720 }, .stop_mode = 1, .out_volume = 50, .match = 1 },
};
static int device_status[DEVICES] = { 0, 1, 1, 1 };

static window_t *by_sel(int h) {
    return h >= SEL_BASE && h < SEL_BASE + WINDOWS ? &windows[h - SEL_BASE] : NULL;
}

static window_t *by_mp(int h) {
    return h >= MP_BASE && h < MP_BASE + WINDOWS ? &windows[h - MP_BASE] : NULL;
}

static int output_index(int type) {
    for (int i = 0; i < OUTPUTS; i++)
        if (type == 1 << i)
            return i;
    return -1;
}

/* Hands the PlayerImp's event to EventManager.postEvent. */
static void report(JNIEnv *env, jobject player, int code) {
    jclass ev = (*env)->FindClass(env, "org/avmsc/dtvm/event/MBTEvent");
    jclass em = (*env)->FindClass(env, "org/avmsc/dtvm/event/EventManager");
    jmethodID ctor = (*env)->GetMethodID(env, ev, "<init>", "(Ljava/lang/Object;II)V");
    jmethodID post = (*env)->GetStaticMethodID(env, em, "postEvent", "(Lorg/avmsc/dtvm/event/MBTEvent;)V");
    jobject event = (*env)->NewObject(env, ev, ctor, player, EVENT_TYPE, code);
    (*env)->CallStaticVoidMethod(env, em, post, event);
}

#define PI(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_media_PlayerImp_##name
#define AC(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_media_AudioControlImp_##name
#define VC(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_media_VideoControlImp_##name
#define ASI(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_util_setting_AudioSettingImp_##name
#define VSI(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_util_setting_VideoSettingImp_##name
#define SEL_OR(ret) window_t *w = by_sel(h); if (!w) return ret
#define MP_OR(ret) window_t *w = by_mp(h); if (!w) return ret

/* ---------------------------------------------------------------- PlayerImp */

PI(jint, getMaxWindowCount)(JNIEnv *env, jobject thiz) {
    return WINDOWS;
}

/* 0 for a window that does not exist. */
PI(jint, mpplayerGetSelHandle)(JNIEnv *env, jobject thiz, jint index) {
    return index >= 0 && index < WINDOWS ? SEL_BASE + index : 0;
}

PI(jint, getSelfMPHandle)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(0);
    return MP_BASE + (int) (w - windows);
}

PI(jint, getWindowIndex)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    return (int) (w - windows);
}

PI(jint, mpplayerStart)(JNIEnv *env, jobject thiz, jint h, jstring url) {
    SEL_OR(-1);
    const char *c = (*env)->GetStringUTFChars(env, url, NULL);
    snprintf(w->url, sizeof w->url, "%s", c);
    (*env)->ReleaseStringUTFChars(env, url, c);
    w->state = PLAYING;
    report(env, thiz, TYPE_START);
    return 0;
}

PI(jint, mpplayerStop)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    w->state = STOPPED;
    report(env, thiz, TYPE_STOP);
    return 0;
}

PI(jint, mpplayerPause)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    if (w->state != PLAYING)
        return -1;
    w->state = PAUSED;
    return 0;
}

PI(jint, mpplayerResume)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    if (w->state != PAUSED)
        return -1;
    w->state = PLAYING;
    return 0;
}

/* ---------------------------------------------------------------- AudioControlImp */

AC(jint, mplayerGetVolume)(JNIEnv *env, jobject thiz, jint h) {
    MP_OR(0);
    return w->volume;
}

AC(jboolean, mplayerSetVolume)(JNIEnv *env, jobject thiz, jint h, jint volume) {
    MP_OR(JNI_FALSE);
    if (volume < 0 || volume > 31)
        return JNI_FALSE;
    w->volume = volume;
    return JNI_TRUE;
}

/* ---------------------------------------------------------------- VideoControlImp */

VC(jboolean, mpplayerCloseVideo)(JNIEnv *env, jobject thiz, jint h, jint stopMode) {
    MP_OR(JNI_FALSE);
    w->video_open = 0;
    w->stop_mode = stopMode;
    return JNI_TRUE;
}

VC(jboolean, mpplayerOpenVideo)(JNIEnv *env, jobject thiz, jint h) {
    MP_OR(JNI_FALSE);
    w->video_open = 1;
    return JNI_TRUE;
}

VC(void, mpplayerSetWinRect)(JNIEnv *env, jobject thiz, jint h, jint left, jint top, jint right, jint bottom) {
    MP_OR();
    w->rect[0] = left; w->rect[1] = top; w->rect[2] = right; w->rect[3] = bottom;
}

/* 0 for the modes the device has, black (1) and freeze (2). */
VC(jint, mpplayerSetStopMode)(JNIEnv *env, jobject thiz, jint h, jint mode) {
    MP_OR(-1);
    if (mode != 1 && mode != 2)
        return -1;
    w->stop_mode = mode;
    return 0;
}

/* ---------------------------------------------------------------- AudioSettingImp */

ASI(jboolean, mplayerSetChannel)(JNIEnv *env, jobject thiz, jint h, jint channel) {
    SEL_OR(JNI_FALSE);
    if (channel < 0 || channel > 4)
        return JNI_FALSE;
    w->channel = channel;
    return JNI_TRUE;
}

ASI(jint, mplayerGetChannel)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    return w->channel;
}

ASI(jboolean, mplayerSetVolume)(JNIEnv *env, jobject thiz, jint h, jint volume) {
    SEL_OR(JNI_FALSE);
    w->out_volume = volume;
    return JNI_TRUE;
}

ASI(jint, mplayerGetVolume)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(0);
    return w->out_volume;
}

ASI(jboolean, mplayerSetMute)(JNIEnv *env, jobject thiz, jint h, jboolean mute) {
    SEL_OR(JNI_FALSE);
    w->mute = mute;
    return JNI_TRUE;
}

ASI(jboolean, mplayerGetMute)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(JNI_FALSE);
    return w->mute ? JNI_TRUE : JNI_FALSE;
}

ASI(jboolean, mplayerSetOPDataFormat)(JNIEnv *env, jobject thiz, jint h, jint type, jint format) {
    SEL_OR(JNI_FALSE);
    int i = output_index(type);
    if (i < 0)
        return JNI_FALSE;
    w->formats[i] = format;
    return JNI_TRUE;
}

ASI(jint, mplayerGetOPDataFormat)(JNIEnv *env, jobject thiz, jint h, jint type) {
    SEL_OR(-1);
    int i = output_index(type);
    return i < 0 ? -1 : w->formats[i];
}

/* ---------------------------------------------------------------- VideoSettingImp */

VSI(jint, getMatchMethod)(JNIEnv *env, jobject thiz, jint h) {
    SEL_OR(-1);
    return w->match;
}

VSI(jboolean, setMatchMethod)(JNIEnv *env, jobject thiz, jint h, jint method) {
    SEL_OR(JNI_FALSE);
    w->match = method;
    return JNI_TRUE;
}

/* Formats are the EM_CSMPVIDEO_FMT_ codes 0 to 40. */
VSI(jboolean, setVideoFormat)(JNIEnv *env, jobject thiz, jint h, jint format) {
    SEL_OR(JNI_FALSE);
    if (format < 0 || format > 40)
        return JNI_FALSE;
    w->video_format = format;
    return JNI_TRUE;
}

VSI(jboolean, changeOutputStatus)(JNIEnv *env, jobject thiz, jint type, jboolean status) {
    if (type < 1 || type >= DEVICES)
        return JNI_FALSE;
    device_status[type] = status;
    return JNI_TRUE;
}
