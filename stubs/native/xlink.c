/*
 * Stand-in for the XLink native SDK libraries that Studio.Braretro.XLinkService.CDK loads
 * (libwelrolix and its eight companions; build.sh links the other names to this one library).
 * Only the natives the app calls are here.
 * - Cloud, device, session, LAN broadcast and recording-file natives forward to static
 *   methods of the Java stand-in xlink.standin.XCloud, with the calling CDK object first;
 *   the stand-in calls that object's xcloudMsgCallBack / xcloudMediaCallBack back.
 * - Codec natives work here: G.711 A-law, I420 to RGB565, BMP/RGB24 to I420, and the video
 *   decoder for the stand-in's "XSVF" frames (16-byte header "XSVF", width, height, frame
 *   counter as int32 little-endian, then I420), which it copies out as I420.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <string.h>

#define FN(name) JNIEXPORT jint JNICALL Java_Studio_Braretro_XLinkService_CDK_##name
#define CDK "LStudio/Braretro/XLinkService/CDK;"
#define STR "Ljava/lang/String;"

static jclass standin;

/* Calls static int XCloud.<name>(<sig>) in the class loader of CDK. */
static jint forward(JNIEnv *env, const char *name, const char *sig, ...)
{
    if (!standin) {
        jclass c = (*env)->FindClass(env, "xlink/standin/XCloud");
        if (!c)
            return -1;
        standin = (*env)->NewGlobalRef(env, c);
    }
    jmethodID m = (*env)->GetStaticMethodID(env, standin, name, sig);
    if (!m)
        return -1;
    va_list ap;
    va_start(ap, sig);
    jint r = (*env)->CallStaticIntMethodV(env, standin, m, ap);
    va_end(ap);
    return r;
}

FN(InitWelroLix)(JNIEnv *e, jobject t, jint appid) { return forward(e, "init", "(" CDK "I)I", t, appid); }
FN(UNInitWelroLix)(JNIEnv *e, jobject t) { return forward(e, "uninit", "(" CDK ")I", t); }
FN(AddXCloudHost)(JNIEnv *e, jobject t, jstring ip, jint port, jint ssl) { return forward(e, "addHost", "(" CDK STR "II)I", t, ip, port, ssl); }
FN(LogIn)(JNIEnv *e, jobject t, jstring user, jstring pwd) { return forward(e, "logIn", "(" CDK STR STR ")I", t, user, pwd); }
FN(LogOut)(JNIEnv *e, jobject t) { return forward(e, "logOut", "(" CDK ")I", t); }
FN(Subscribe)(JNIEnv *e, jobject t, jstring uid, jstring md5, jint ms) { return forward(e, "subscribe", "(" CDK STR STR "I)I", t, uid, md5, ms); }
FN(HelloXMan)(JNIEnv *e, jobject t, jstring uid) { return forward(e, "hello", "(" CDK STR ")I", t, uid); }
FN(PostXMessage)(JNIEnv *e, jobject t, jstring uid, jint id, jstring msg) { return forward(e, "post", "(" CDK STR "I" STR ")I", t, uid, id, msg); }
FN(PostXMessageEX)(JNIEnv *e, jobject t, jint sid, jint id, jstring msg) { return forward(e, "postEx", "(" CDK "II" STR ")I", t, sid, id, msg); }
FN(OpenSession)(JNIEnv *e, jobject t, jstring uid, jint type, jint opt) { return forward(e, "openSession", "(" CDK STR "II)I", t, uid, type, opt); }
FN(CloseSession)(JNIEnv *e, jobject t, jint sid, jint type) { return forward(e, "closeSession", "(" CDK "II)I", t, sid, type); }
FN(OpenXCloudFile)(JNIEnv *e, jobject t, jstring uid, jstring file, jint type, jint opt) { return forward(e, "openFile", "(" CDK STR STR "II)I", t, uid, file, type, opt); }
FN(CloseXCloudFile)(JNIEnv *e, jobject t, jint sid, jint type) { return forward(e, "closeSession", "(" CDK "II)I", t, sid, type); }
FN(SendMediaData)(JNIEnv *e, jobject t, jint sid, jint frame, jint key, jint pts, jbyteArray data, jint len) { return forward(e, "sendMedia", "(" CDK "IIII[BI)I", t, sid, frame, key, pts, data, len); }
FN(XBroadcastOpen)(JNIEnv *e, jobject t, jint port, jint reply) { return forward(e, "broadcastOpen", "(" CDK "II)I", t, port, reply); }
FN(XBroadcast)(JNIEnv *e, jobject t, jstring ip, jstring msg, jint len) { return forward(e, "broadcast", "(" CDK STR STR "I)I", t, ip, msg, len); }
FN(XBroadcastClose)(JNIEnv *e, jobject t) { return forward(e, "broadcastClose", "(" CDK ")I", t); }
FN(XMP4Open)(JNIEnv *e, jobject t, jstring path, jint fmt) { return forward(e, "mp4Open", "(" CDK STR "I)I", t, path, fmt); }
FN(XMP4RECSetVideoParam)(JNIEnv *e, jobject t, jint w, jint h, jint fps) { return forward(e, "mp4VideoParam", "(" CDK "III)I", t, w, h, fps); }
FN(XMP4RECWriteData)(JNIEnv *e, jobject t, jint track, jbyteArray data, jint len) { return forward(e, "mp4Write", "(" CDK "I[BI)I", t, track, data, len); }
FN(XMP4RECClose)(JNIEnv *e, jobject t) { return forward(e, "mp4Close", "(" CDK ")I", t); }
FN(AACEncoderInit)(JNIEnv *e, jobject t, jint a, jint b, jint rate, jint bits) { return forward(e, "aacInit", "(" CDK "IIII)I", t, a, b, rate, bits); }
FN(AACEncoderDestroy)(JNIEnv *e, jobject t) { return forward(e, "aacDestroy", "(" CDK ")I", t); }

/* ---- G.711 A-law ---- */

static uint8_t alaw_encode(int pcm)
{
    int mask = 0xD5, seg = 0;
    pcm >>= 3;
    if (pcm < 0) {
        mask = 0x55;
        pcm = -pcm - 1;
    }
    while (seg < 8 && pcm > (0x20 << seg) - 1)
        seg++;
    if (seg >= 8)
        return 0x7F ^ mask;
    uint8_t a = seg << 4 | ((seg < 2 ? pcm >> 1 : pcm >> seg) & 0xF);
    return a ^ mask;
}

static int alaw_decode(uint8_t a)
{
    a ^= 0x55;
    int t = (a & 0xF) << 4, seg = (a & 0x70) >> 4;
    if (seg == 0)
        t += 8;
    else
        t = (t + 0x108) << (seg - 1);
    return (a & 0x80) ? t : -t;
}

static jint len_of(JNIEnv *e, jbyteArray a) { return a ? (*e)->GetArrayLength(e, a) : 0; }

/* 16-bit little-endian PCM to A-law; the output is bounded by the array (outLen is not a length for the app). */
FN(G711XEncode)(JNIEnv *e, jobject t, jbyteArray in, jint inLen, jbyteArray out, jint outLen)
{
    jint n = inLen < len_of(e, in) ? inLen : len_of(e, in);
    n /= 2;
    if (n > len_of(e, out))
        n = len_of(e, out);
    if (n <= 0)
        return 0;
    jbyte *s = (*e)->GetByteArrayElements(e, in, NULL), *d = (*e)->GetByteArrayElements(e, out, NULL);
    for (jint i = 0; i < n; i++)
        d[i] = alaw_encode((int16_t)((uint8_t)s[2 * i] | (uint8_t)s[2 * i + 1] << 8));
    (*e)->ReleaseByteArrayElements(e, in, s, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, out, d, 0);
    return n;
}

/* A-law to 16-bit little-endian PCM; the 4th argument is the law (Constant.alaw), the output is bounded by the array. */
FN(G711XDecode)(JNIEnv *e, jobject t, jbyteArray in, jint inLen, jbyteArray out, jint law)
{
    jint n = inLen < len_of(e, in) ? inLen : len_of(e, in);
    if (n > len_of(e, out) / 2)
        n = len_of(e, out) / 2;
    if (n <= 0)
        return 0;
    jbyte *s = (*e)->GetByteArrayElements(e, in, NULL), *d = (*e)->GetByteArrayElements(e, out, NULL);
    for (jint i = 0; i < n; i++) {
        int v = alaw_decode((uint8_t)s[i]);
        d[2 * i] = (jbyte)(v & 0xFF);
        d[2 * i + 1] = (jbyte)((v >> 8) & 0xFF);
    }
    (*e)->ReleaseByteArrayElements(e, in, s, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, out, d, 0);
    return 2 * n;
}

/* ---- pictures ---- */

static int clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

/* I420 to RGB565 (little-endian 16-bit pixels, as Bitmap.copyPixelsFromBuffer reads them). */
FN(Yuv2Rgb)(JNIEnv *e, jobject t, jbyteArray yuv, jbyteArray rgb, jint w, jint h)
{
    if (w <= 0 || h <= 0 || len_of(e, yuv) < w * h * 3 / 2 || len_of(e, rgb) < w * h * 2)
        return -1;
    uint8_t *s = (uint8_t *)(*e)->GetByteArrayElements(e, yuv, NULL);
    uint8_t *d = (uint8_t *)(*e)->GetByteArrayElements(e, rgb, NULL);
    const uint8_t *u = s + w * h, *v = u + (w / 2) * (h / 2);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int c = 298 * (s[y * w + x] - 16), i = (y / 2) * (w / 2) + x / 2;
            int du = u[i] - 128, dv = v[i] - 128;
            int r = clamp((c + 409 * dv + 128) >> 8), g = clamp((c - 100 * du - 208 * dv + 128) >> 8), b = clamp((c + 516 * du + 128) >> 8);
            uint16_t p = (r >> 3) << 11 | (g >> 2) << 5 | b >> 3;
            d[2 * (y * w + x)] = p & 0xFF;
            d[2 * (y * w + x) + 1] = p >> 8;
        }
    (*e)->ReleaseByteArrayElements(e, yuv, (jbyte *)s, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, rgb, (jbyte *)d, 0);
    return 0;
}

static int le32(const uint8_t *p) { return p[0] | p[1] << 8 | p[2] << 16 | p[3] << 24; }

/* A BMP file (24 or 32 bit) or raw RGB24 rows to I420 of w x h (the BMP is scaled to fit). */
FN(ConvertRGB2YUV)(JNIEnv *e, jobject t, jbyteArray in, jbyteArray out, jint w, jint h)
{
    jint n = len_of(e, in);
    if (w <= 0 || h <= 0 || len_of(e, out) < w * h * 3 / 2)
        return -1;
    uint8_t *s = (uint8_t *)(*e)->GetByteArrayElements(e, in, NULL);
    int off = 0, bw = w, bh = h, bpp = 3, up = 0;
    if (n >= 54 && s[0] == 'B' && s[1] == 'M') {
        off = le32(s + 10);
        bw = le32(s + 18);
        bh = le32(s + 22);
        bpp = (s[28] | s[29] << 8) / 8;
        up = bh > 0;
        bh = bh < 0 ? -bh : bh;
    }
    int stride = up || off ? (bw * bpp + 3) & ~3 : bw * bpp;
    if (bw <= 0 || bh <= 0 || (bpp != 3 && bpp != 4) || off + (long)stride * bh > n) {
        (*e)->ReleaseByteArrayElements(e, in, (jbyte *)s, JNI_ABORT);
        return -1;
    }
    uint8_t *d = (uint8_t *)(*e)->GetByteArrayElements(e, out, NULL);
    uint8_t *u = d + w * h, *v = u + (w / 2) * (h / 2);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int sy = y * bh / h, row = up ? bh - 1 - sy : sy;
            const uint8_t *p = s + off + row * stride + (x * bw / w) * bpp;
            int r = off ? p[2] : p[0], g = p[1], b = off ? p[0] : p[2]; /* BMP stores BGR */
            d[y * w + x] = clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            if (!(x & 1) && !(y & 1)) {
                int i = (y / 2) * (w / 2) + x / 2;
                u[i] = clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                v[i] = clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }
    (*e)->ReleaseByteArrayElements(e, in, (jbyte *)s, JNI_ABORT);
    (*e)->ReleaseByteArrayElements(e, out, (jbyte *)d, 0);
    return 0;
}

/* ---- video decoders: per handle, the size of the last frame ---- */

#define DECODERS 64
static int dec_w[DECODERS], dec_h[DECODERS], next_decoder = 1;

FN(CreateVideoDecoder)(JNIEnv *e, jobject t, jint format, jint w, jint h)
{
    int id = next_decoder;
    next_decoder = next_decoder % (DECODERS - 1) + 1;
    dec_w[id] = w;
    dec_h[id] = h;
    return id;
}

FN(DestoryVideoDecoder)(JNIEnv *e, jobject t, jint id)
{
    if (id > 0 && id < DECODERS)
        dec_w[id] = dec_h[id] = 0;
    return 0;
}

FN(GetVideoWidth)(JNIEnv *e, jobject t, jint id) { return id >= 0 && id < DECODERS ? dec_w[id] : 0; }
FN(GetVideoHeight)(JNIEnv *e, jobject t, jint id) { return id >= 0 && id < DECODERS ? dec_h[id] : 0; }

/* One XSVF frame to I420 in dst: 1 = decoded, 2 = decoded at a new size, <= 0 = not a frame / dst too small. */
FN(VideoDecode)(JNIEnv *e, jobject t, jint id, jbyteArray in, jint len, jbyteArray dst)
{
    if (id < 0 || id >= DECODERS || len > len_of(e, in) || len < 16)
        return -1;
    uint8_t head[16];
    (*e)->GetByteArrayRegion(e, in, 0, 16, (jbyte *)head);
    int w = le32(head + 4), h = le32(head + 8), size = w * h * 3 / 2;
    if (memcmp(head, "XSVF", 4) || w <= 0 || h <= 0 || 16 + size > len || size > len_of(e, dst))
        return -1;
    jbyte *s = (*e)->GetByteArrayElements(e, in, NULL);
    (*e)->SetByteArrayRegion(e, dst, 0, size, s + 16);
    (*e)->ReleaseByteArrayElements(e, in, s, JNI_ABORT);
    int changed = w != dec_w[id] || h != dec_h[id];
    dec_w[id] = w;
    dec_h[id] = h;
    return changed ? 2 : 1;
}
