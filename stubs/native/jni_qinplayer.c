/*
 * Stand-in for libjni_qinplayer.so, the box's decoder engine (a device that no machine here has).
 * It plays the device's part as a plain engine: each handle it hands out is remembered with its
 * URL, play state, position, rate, volume, video window, clip, stop mode, aspect ratio, 3D mode,
 * languages, subtitle state, PIP flag, primer list and QinPlayer parameters. It decodes nothing:
 * a getter answers what its setter stored. Start and stop of a handle that a player registered
 * are reported as PlayerEvents through MediaManager.mediaEvent, on the calling thread.
 * Natives of QinPlayer, MediaManager, AudioSetting and VideoSetting.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_PLAYERS 32
#define MAX_PARAMS 16
#define TEXT 512

enum { STOPPED, PLAYING, PAUSED };
static const char *STATE_NAMES[] = { "stopped", "playing", "paused" };

/* The languages of every programme, for audio (type 1) and subtitles (type 3). */
static const char *LANGS[] = { "chi", "eng" };
#define NLANGS 2
#define VIDEO_STREAM_ID 0x100
#define AUDIO_STREAM_ID 0x101 /* + language index */
static const int AUDIO_NATIVE_TYPES[] = { 1, 7 }; /* MPEG1, AC3 in the engine's numbering */

typedef struct {
    int handle; /* 0: free slot */
    char protocol[32];
    char url[TEXT];
    int state;
    jlong rel, abs, duration;
    float rate;
    int volume, muted;
    int video_open, bounds[4], clip[4], stop_mode, aspect, match;
    int mode3d, type3d, osd3d;
    int lang[4]; /* per language type: index in LANGS, -1 none selected */
    int subtitle, pip, primed;
    int video_sel, audio_sel;
    jobject listener;
    int listener_id;
    int nparams;
    char keys[MAX_PARAMS][64], values[MAX_PARAMS][TEXT];
} player_t;

static player_t players[MAX_PLAYERS];
static int next_handle = 1, next_listener = 1, qin_inited = 0;

static player_t *find(int handle) {
    for (int i = 0; handle > 0 && i < MAX_PLAYERS; i++)
        if (players[i].handle == handle)
            return &players[i];
    return NULL;
}

static player_t *add(int handle) {
    for (int i = 0; i < MAX_PLAYERS; i++) {
        player_t *p = &players[i];
        if (p->handle == 0) {
            memset(p, 0, sizeof *p);
            p->handle = handle;
            p->rate = 1.0f;
            p->volume = 50;
            p->video_open = 1;
            p->bounds[2] = p->clip[2] = 1280;
            p->bounds[3] = p->clip[3] = 720;
            p->stop_mode = 1;
            p->lang[1] = p->lang[2] = p->lang[3] = -1;
            p->video_sel = VIDEO_STREAM_ID;
            p->audio_sel = AUDIO_STREAM_ID;
            return p;
        }
    }
    return NULL;
}

static player_t *create_player(void) {
    return add(next_handle++);
}

/* Language and subtitle state is kept for any handle given, such as another engine's. */
static player_t *find_or_add(int handle) {
    player_t *p = find(handle);
    return p ? p : (handle > 0 ? add(handle) : NULL);
}

static void release(JNIEnv *env, player_t *p) {
    if (p->listener)
        (*env)->DeleteGlobalRef(env, p->listener);
    p->handle = 0;
    p->listener = NULL;
}

static void copy_string(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s) {
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(out, size, "%s", c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

static void copy_bytes(JNIEnv *env, jbyteArray b, char *out, size_t size) {
    out[0] = 0;
    if (b) {
        jsize n = (*env)->GetArrayLength(env, b);
        if ((size_t) n >= size)
            n = size - 1;
        (*env)->GetByteArrayRegion(env, b, 0, n, (jbyte *) out);
        out[n] = 0;
    }
}

static int lang_index(const char *lang) {
    for (int i = 0; i < NLANGS; i++)
        if (strcmp(lang, LANGS[i]) == 0)
            return i;
    return -1;
}

static void set_position(player_t *p, jlong ms) {
    p->rel = ms < 0 ? 0 : ms;
    /* the engine knows the stream's length only as far as it has been played or sought */
    if (p->rel > p->duration)
        p->duration = p->rel;
}

/* Reports a PlayerEvent of this type to MediaManager.mediaEvent when a player is registered. */
static void report(JNIEnv *env, player_t *p, int type) {
    if (!p->listener)
        return;
    jclass mm = (*env)->FindClass(env, "org/ixnelix/media/MediaManager");
    jclass ev = (*env)->FindClass(env, "org/ixnelix/media/PlayerEvent");
    jmethodID ctor = (*env)->GetMethodID(env, ev, "<init>", "(IILjava/lang/Object;)V");
    jmethodID deliver = (*env)->GetStaticMethodID(env, mm, "mediaEvent",
                                                  "(Lorg/ixnelix/media/PlayerEvent;I)V");
    jobject event = (*env)->NewObject(env, ev, ctor, type, 0, p->listener);
    (*env)->CallStaticVoidMethod(env, mm, deliver, event, p->handle);
}

#define TYPE_START 1
#define TYPE_STOP 2
#define MM(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_media_MediaManager_##name
#define QP(ret, name) JNIEXPORT ret JNICALL Java_com_caldanor_qin_QinPlayer_##name
#define PLAYER_OR(ret) player_t *p = find(handle); if (!p) return ret

/* ---------------------------------------------------------------- MediaManager */

MM(void, initMediaNative)(JNIEnv *env, jclass c) {
}

MM(jint, preparePlayer)(JNIEnv *env, jclass c, jbyteArray url) {
    player_t *p = create_player();
    if (!p)
        return -1;
    copy_bytes(env, url, p->url, sizeof p->url);
    return p->handle;
}

MM(jint, setPlayerUrl)(JNIEnv *env, jclass c, jint handle, jbyteArray url) {
    PLAYER_OR(-1);
    copy_bytes(env, url, p->url, sizeof p->url);
    return 0;
}

MM(jint, deallocate)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    release(env, p);
    return 0;
}

MM(jint, registPlayerListener)(JNIEnv *env, jclass c, jint handle, jobject player) {
    PLAYER_OR(-1);
    if (p->listener)
        (*env)->DeleteGlobalRef(env, p->listener);
    p->listener = (*env)->NewGlobalRef(env, player);
    p->listener_id = next_listener++;
    return p->listener_id;
}

MM(void, unregistPlayerListener)(JNIEnv *env, jclass c, jint handle, jint id) {
    PLAYER_OR();
    if (p->listener && p->listener_id == id) {
        (*env)->DeleteGlobalRef(env, p->listener);
        p->listener = NULL;
    }
}

MM(void, start)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR();
    p->state = PLAYING;
    report(env, p, TYPE_START);
}

/* close != 0 also closes the video. */
MM(void, stop)(JNIEnv *env, jclass c, jint handle, jint close) {
    PLAYER_OR();
    p->state = STOPPED;
    if (close)
        p->video_open = 0;
    report(env, p, TYPE_STOP);
}

MM(void, pause)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR();
    if (p->state == PLAYING)
        p->state = PAUSED;
}

MM(void, resume)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR();
    if (p->state == PAUSED)
        p->state = PLAYING;
}

MM(void, seek)(JNIEnv *env, jclass c, jint handle, jlong t) {
    PLAYER_OR();
    set_position(p, t);
}

MM(void, setRelativeTimePosition)(JNIEnv *env, jclass c, jint handle, jlong t) {
    PLAYER_OR();
    set_position(p, t);
}

MM(void, setAbsoluteTimePosition)(JNIEnv *env, jclass c, jint handle, jlong t) {
    PLAYER_OR();
    p->abs = t;
}

MM(jlong, getRelativeTimePosition)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->rel;
}

MM(jlong, getAbsoluteTimePosition)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->abs;
}

MM(jlong, getDuration)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->duration;
}

MM(void, setRate)(JNIEnv *env, jclass c, jint handle, jfloat rate) {
    PLAYER_OR();
    p->rate = rate;
}

MM(jfloat, getRate)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->rate;
}

MM(jint, setPIPFlag)(JNIEnv *env, jclass c, jint handle, jboolean flag) {
    PLAYER_OR(-1);
    p->pip = flag;
    return 0;
}

MM(void, startPrimer)(JNIEnv *env, jclass c, jint handle, jobjectArray urls) {
    PLAYER_OR();
    p->primed = 0;
    for (jsize i = 0; urls && i < (*env)->GetArrayLength(env, urls); i++) {
        jobject u = (*env)->GetObjectArrayElement(env, urls, i);
        if (u)
            p->primed++;
        (*env)->DeleteLocalRef(env, u);
    }
}

/* type 0: the present programme, 1: the following one. */
MM(jstring, getPFInfo)(JNIEnv *env, jclass c, jint handle, jstring lang, jint type) {
    PLAYER_OR(NULL);
    char code[16], text[TEXT + 64];
    copy_string(env, lang, code, sizeof code);
    if (type == 0)
        snprintf(text, sizeof text, "present: %s [%s] at %lld ms", p->url, code, (long long) p->rel);
    else if (type == 1)
        snprintf(text, sizeof text, "following: %s [%s] after %lld ms", p->url, code,
                 (long long) p->duration);
    else
        return NULL;
    return (*env)->NewStringUTF(env, text);
}

MM(jint, getVolume)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->volume;
}

MM(jboolean, setVolume)(JNIEnv *env, jclass c, jint handle, jint level) {
    PLAYER_OR(JNI_FALSE);
    if (level < 0 || level > 100)
        return JNI_FALSE;
    p->volume = level;
    return JNI_TRUE;
}

MM(jint, closeVideo)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->video_open = 0;
    return 0;
}

MM(jint, openVideo)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->video_open = 1;
    return 0;
}

MM(jboolean, isVideoOpen)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(JNI_FALSE);
    return p->video_open ? JNI_TRUE : JNI_FALSE;
}

static jintArray rect_array(JNIEnv *env, const int *r) {
    jintArray a = (*env)->NewIntArray(env, 4);
    (*env)->SetIntArrayRegion(env, a, 0, 4, (const jint *) r);
    return a;
}

static int set_rect(int *r, int x, int y, int w, int h) {
    if (w < 0 || h < 0)
        return -1;
    r[0] = x; r[1] = y; r[2] = w; r[3] = h;
    return 0;
}

/* Back to the whole 1280x720 screen. */
MM(void, resetBounds)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR();
    set_rect(p->bounds, 0, 0, 1280, 720);
}

MM(jint, setBounds)(JNIEnv *env, jclass c, jint handle, jint x, jint y, jint w, jint h) {
    PLAYER_OR(-1);
    return set_rect(p->bounds, x, y, w, h);
}

MM(jintArray, getBounds)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(NULL);
    return rect_array(env, p->bounds);
}

MM(jint, setClip)(JNIEnv *env, jclass c, jint handle, jint x, jint y, jint w, jint h) {
    PLAYER_OR(-1);
    return set_rect(p->clip, x, y, w, h);
}

MM(jintArray, getClip)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(NULL);
    return rect_array(env, p->clip);
}

MM(jint, getStopMode)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(0);
    return p->stop_mode;
}

MM(jboolean, setStopMode)(JNIEnv *env, jclass c, jint handle, jint mode) {
    PLAYER_OR(JNI_FALSE);
    p->stop_mode = mode;
    return JNI_TRUE;
}

MM(jint, getAspectRatio)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    return p->aspect;
}

MM(void, setAspectRatio)(JNIEnv *env, jclass c, jint handle, jint ratio) {
    PLAYER_OR();
    p->aspect = ratio;
}

MM(void, setMatchMethod)(JNIEnv *env, jclass c, jint handle, jint method) {
    PLAYER_OR();
    p->match = method;
}

MM(jint, getMatchMethod)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    return p->match;
}

/* 3D needs the video on. */
MM(jboolean, isSupport3DMode)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(JNI_FALSE);
    return p->video_open ? JNI_TRUE : JNI_FALSE;
}

/* Modes are the DISP_3D_ values 0 to 8. */
MM(jboolean, set3DMode)(JNIEnv *env, jclass c, jint handle, jint mode, jint type) {
    PLAYER_OR(JNI_FALSE);
    if (mode < 0 || mode > 8 || !p->video_open)
        return JNI_FALSE;
    p->mode3d = mode;
    p->type3d = type;
    return JNI_TRUE;
}

MM(jboolean, setOSD3DMode)(JNIEnv *env, jclass c, jint handle, jint mode) {
    PLAYER_OR(JNI_FALSE);
    if (mode < 0 || mode > 8 || !p->video_open)
        return JNI_FALSE;
    p->osd3d = mode;
    return JNI_TRUE;
}

/* Streams: one video stream, and one audio stream a language. */
static jobject video_stream(JNIEnv *env, player_t *p) {
    jclass c = (*env)->FindClass(env, "org/ixnelix/media/VideoStreamImpl");
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "(IIIFII)V");
    return (*env)->NewObject(env, c, ctor, VIDEO_STREAM_ID, 0, 5, p->rate, 1920, 1080);
}

static jobject audio_stream(JNIEnv *env, player_t *p, int i) {
    jclass c = (*env)->FindClass(env, "org/ixnelix/media/AudioStreamImpl");
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "(IIIFLjava/lang/String;)V");
    return (*env)->NewObject(env, c, ctor, AUDIO_STREAM_ID + i, 0, AUDIO_NATIVE_TYPES[i], p->rate,
                             (*env)->NewStringUTF(env, LANGS[i]));
}

/* type 1: AudioStream[], 2: VideoStream[], 3: Stream[] with the video first. */
MM(jobjectArray, listAvailableStreams)(JNIEnv *env, jclass c, jint handle, jint type) {
    PLAYER_OR(NULL);
    const char *names[] = { NULL, "org/ixnelix/media/AudioStream", "org/ixnelix/media/VideoStream",
                            "org/ixnelix/media/Stream" };
    if (type < 1 || type > 3)
        return NULL;
    int n = (type == 1 ? NLANGS : 0) + (type == 2 ? 1 : 0) + (type == 3 ? NLANGS + 1 : 0), k = 0;
    jobjectArray a = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, names[type]), NULL);
    if (type != 1)
        (*env)->SetObjectArrayElement(env, a, k++, video_stream(env, p));
    for (int i = 0; type != 2 && i < NLANGS; i++)
        (*env)->SetObjectArrayElement(env, a, k++, audio_stream(env, p, i));
    return a;
}

MM(jobject, getCurrentStream)(JNIEnv *env, jclass c, jint handle, jint type) {
    PLAYER_OR(NULL);
    if (type == 1)
        return audio_stream(env, p, p->audio_sel - AUDIO_STREAM_ID);
    if (type == 2)
        return video_stream(env, p);
    return NULL;
}

/* 0 when the stream is selected; an audio stream also selects its language. */
MM(jint, selectStream)(JNIEnv *env, jclass c, jint handle, jint id, jint type) {
    PLAYER_OR(-1);
    if (type == 1 && id >= AUDIO_STREAM_ID && id < AUDIO_STREAM_ID + NLANGS) {
        p->audio_sel = id;
        p->lang[1] = id - AUDIO_STREAM_ID;
        return 0;
    }
    if (type == 2 && id == VIDEO_STREAM_ID) {
        p->video_sel = id;
        return 0;
    }
    return 1;
}

MM(jboolean, isSupportTrickMode)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(JNI_FALSE);
    return strncmp(p->url, "file", 4) == 0 || strncmp(p->url, "http", 4) == 0;
}

MM(jobjectArray, listAvailableLanguages)(JNIEnv *env, jclass c, jint handle, jint type) {
    player_t *p = find_or_add(handle);
    if (!p || type < 1 || type > 3)
        return NULL;
    jobjectArray a = (*env)->NewObjectArray(env, NLANGS, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < NLANGS; i++)
        (*env)->SetObjectArrayElement(env, a, i, (*env)->NewStringUTF(env, LANGS[i]));
    return a;
}

static void select_lang(player_t *p, int type, int i) {
    p->lang[type] = i;
    if (type == 1)
        p->audio_sel = AUDIO_STREAM_ID + i;
}

MM(jstring, selectDefaultLanguage)(JNIEnv *env, jclass c, jint handle, jint type) {
    player_t *p = find_or_add(handle);
    if (!p || type < 1 || type > 3)
        return NULL;
    select_lang(p, type, 0);
    return (*env)->NewStringUTF(env, LANGS[0]);
}

/* 0: selected, 1: not available, 2: no such player or type. */
MM(jint, selectLanguage)(JNIEnv *env, jclass c, jint handle, jint type, jstring lang) {
    player_t *p = find_or_add(handle);
    char code[16];
    if (!p || type < 1 || type > 3)
        return 2;
    copy_string(env, lang, code, sizeof code);
    int i = lang_index(code);
    if (i < 0)
        return 1;
    select_lang(p, type, i);
    return 0;
}

MM(jstring, getCurrentLanguage)(JNIEnv *env, jclass c, jint handle, jint type) {
    player_t *p = find_or_add(handle);
    if (!p || type < 1 || type > 3 || p->lang[type] < 0)
        return NULL;
    return (*env)->NewStringUTF(env, LANGS[p->lang[type]]);
}

/* on 1 opens, 0 closes; 0 when the subtitles changed state, 1 when they already were so. */
MM(jint, controlSubtitle)(JNIEnv *env, jclass c, jint handle, jint on) {
    player_t *p = find_or_add(handle);
    if (!p)
        return -1;
    if (p->subtitle == (on != 0))
        return 1;
    p->subtitle = on != 0;
    return 0;
}

/* ---------------------------------------------------------------- QinPlayer */

QP(jint, init)(JNIEnv *env, jclass c) {
    qin_inited = 1;
    return 0;
}

/* Destroys every player that QinPlayer created. */
QP(jint, deinit)(JNIEnv *env, jclass c) {
    if (!qin_inited)
        return -1;
    for (int i = 0; i < MAX_PLAYERS; i++)
        if (players[i].handle && players[i].protocol[0])
            release(env, &players[i]);
    qin_inited = 0;
    return 0;
}

QP(jint, create)(JNIEnv *env, jclass c, jstring protocol) {
    if (!qin_inited || !protocol)
        return -1;
    player_t *p = create_player();
    if (!p)
        return -1;
    copy_string(env, protocol, p->protocol, sizeof p->protocol);
    return p->handle;
}

QP(jint, destroy)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    release(env, p);
    return 0;
}

QP(jint, start)(JNIEnv *env, jclass c, jint handle, jstring path) {
    PLAYER_OR(-1);
    copy_string(env, path, p->url, sizeof p->url);
    set_position(p, 0);
    p->state = PLAYING;
    return 0;
}

QP(jint, stop)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->state = STOPPED;
    return 0;
}

QP(jint, pause)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    if (p->state != PLAYING)
        return -1;
    p->state = PAUSED;
    return 0;
}

QP(jint, resume)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    if (p->state != PAUSED)
        return -1;
    p->state = PLAYING;
    return 0;
}

QP(jint, forward)(JNIEnv *env, jclass c, jint handle, jint second) {
    PLAYER_OR(-1);
    set_position(p, p->rel + second * 1000LL);
    return 0;
}

QP(jint, backward)(JNIEnv *env, jclass c, jint handle, jint second) {
    PLAYER_OR(-1);
    set_position(p, p->rel - second * 1000LL);
    return 0;
}

QP(jint, seek)(JNIEnv *env, jclass c, jint handle, jint second) {
    PLAYER_OR(-1);
    if (second < 0)
        return -1;
    set_position(p, second * 1000LL);
    return 0;
}

QP(jint, mute)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->muted = 1;
    return 0;
}

QP(jint, unmute)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->muted = 0;
    return 0;
}

QP(jint, enableSubtitle)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->subtitle = 1;
    return 0;
}

QP(jint, disableSubtitle)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    p->subtitle = 0;
    return 0;
}

QP(jint, getSubtitleStatus)(JNIEnv *env, jclass c, jint handle) {
    PLAYER_OR(-1);
    return p->subtitle;
}

/* Reads one JSON string ("...") or bare value (number, true, false) into out. */
static const char *json_value(const char *s, char *out, size_t size) {
    size_t n = 0;
    if (*s == '"') {
        for (s++; *s && *s != '"'; s++) {
            if (*s == '\\' && s[1])
                s++;
            if (n + 1 < size)
                out[n++] = *s;
        }
        if (*s != '"')
            return NULL;
        s++;
    } else {
        for (; *s && *s != ',' && *s != '}' && *s != ' '; s++)
            if (n + 1 < size)
                out[n++] = *s;
        if (n == 0)
            return NULL;
    }
    out[n] = 0;
    return s;
}

static const char *skip(const char *s) {
    while (*s == ' ' || *s == '\t' || *s == '\n' || *s == '\r')
        s++;
    return s;
}

static void put_param(player_t *p, const char *key, const char *value) {
    int i = 0;
    while (i < p->nparams && strcmp(p->keys[i], key) != 0)
        i++;
    if (i == MAX_PARAMS)
        return;
    if (i == p->nparams)
        p->nparams++;
    snprintf(p->keys[i], sizeof p->keys[i], "%s", key);
    snprintf(p->values[i], sizeof p->values[i], "%s", value);
}

/* paraJson is a flat JSON object; each of its members is kept as a parameter. */
QP(jint, set)(JNIEnv *env, jclass c, jint handle, jstring paraJson) {
    PLAYER_OR(-1);
    char json[TEXT * 4], key[64], value[TEXT];
    copy_string(env, paraJson, json, sizeof json);
    const char *s = skip(json);
    if (*s++ != '{')
        return -1;
    for (s = skip(s); *s != '}';) {
        if (*s != '"' || !(s = json_value(s, key, sizeof key)))
            return -1;
        s = skip(s);
        if (*s++ != ':')
            return -1;
        if (!(s = json_value(skip(s), value, sizeof value)))
            return -1;
        put_param(p, key, value);
        s = skip(s);
        if (*s == ',')
            s = skip(s + 1);
        else if (*s != '}')
            return -1;
    }
    return 0;
}

QP(jstring, get)(JNIEnv *env, jclass c, jint handle, jstring paraItem) {
    PLAYER_OR(NULL);
    char key[64];
    copy_string(env, paraItem, key, sizeof key);
    for (int i = 0; i < p->nparams; i++)
        if (strcmp(p->keys[i], key) == 0)
            return (*env)->NewStringUTF(env, p->values[i]);
    return NULL;
}

static size_t append_escaped(char *out, size_t n, size_t size, const char *s) {
    for (; *s && n + 2 < size; s++) {
        if (*s == '"' || *s == '\\')
            out[n++] = '\\';
        out[n++] = *s;
    }
    out[n] = 0;
    return n;
}

/* A JSON array with each player's handle, protocol, url, state and position in seconds. */
QP(jstring, getAllPlayers)(JNIEnv *env, jclass c) {
    static char out[MAX_PLAYERS * (TEXT + 128)];
    size_t n = 0, size = sizeof out;
    out[n++] = '[';
    for (int i = 0; i < MAX_PLAYERS; i++) {
        player_t *p = &players[i];
        if (!p->handle)
            continue;
        n += snprintf(out + n, size - n, "%s{\"handle\":%d,\"protocol\":\"", n > 1 ? "," : "", p->handle);
        n = append_escaped(out, n, size, p->protocol);
        n += snprintf(out + n, size - n, "\",\"url\":\"");
        n = append_escaped(out, n, size, p->url);
        n += snprintf(out + n, size - n, "\",\"state\":\"%s\",\"position\":%lld}",
                      STATE_NAMES[p->state], (long long) (p->rel / 1000));
    }
    snprintf(out + n, size - n, "]");
    return (*env)->NewStringUTF(env, out);
}

/* ---------------------------------------------------------------- AudioSetting, VideoSetting */

static int hdmi_mode = 0;
static int brightness = 50, contrast = 50, saturation = 50, transparency = 0;
static int display_rect[4] = { 0, 0, 1280, 720 };
static const jint SD_STANDARDS[] = { 101, 102, 103, 211, 212, 213, 214, 215, 216, 217, 218, 220,
                                     221, 222, 311, 312, 313, 314, 315 };
static const jint HD_STANDARDS[] = { 27400, 27401, 27402, 27410, 27411, 27412, 27413, 27414, 27415,
                                     27416, 27417, 29500, 29510, 29610, 29611, 29612, 29613, 29614,
                                     29615, 29616, 29617 };

#define AS(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_util_setting_AudioSetting_##name
#define VS(ret, name) JNIEXPORT ret JNICALL Java_org_ixnelix_util_setting_VideoSetting_##name
#define SETTING(name, var) \
    VS(void, setOutput##name)(JNIEnv *env, jclass c, jint v) { var = v; } \
    VS(jint, getOutput##name)(JNIEnv *env, jclass c) { return var; }

AS(jboolean, setOutputHDMIMode)(JNIEnv *env, jclass c, jint mode) {
    hdmi_mode = mode;
    return JNI_TRUE;
}

AS(jint, getOutputHDMIMode)(JNIEnv *env, jclass c) {
    return hdmi_mode;
}

SETTING(Brightness, brightness)
SETTING(Contrast, contrast)
SETTING(Saturation, saturation)
SETTING(Transparency, transparency)

/* The standards the box can output: type 1 SD, 2 HD. */
VS(jintArray, getOutputStandards)(JNIEnv *env, jclass c, jint type) {
    const jint *table = type == 1 ? SD_STANDARDS : type == 2 ? HD_STANDARDS : NULL;
    jsize n = type == 1 ? sizeof SD_STANDARDS / sizeof *SD_STANDARDS
                        : sizeof HD_STANDARDS / sizeof *HD_STANDARDS;
    if (!table)
        return NULL;
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, table);
    return a;
}

/* left, top, right, bottom */
VS(jintArray, getDisplayRect)(JNIEnv *env, jclass c) {
    return rect_array(env, display_rect);
}

VS(jboolean, setDisplayRect)(JNIEnv *env, jclass c, jint left, jint top, jint right, jint bottom) {
    if (right < left || bottom < top)
        return JNI_FALSE;
    display_rect[0] = left; display_rect[1] = top; display_rect[2] = right; display_rect[3] = bottom;
    return JNI_TRUE;
}
