/*
 * libbase: NetWorkHelper's native transforms. log() encrypts the request params and log1()
 * decrypts the server's answer, both with CryptoUtil's default key, called back through JNI.
 */
#include <jni.h>

static jstring crypto(JNIEnv *env, const char *method, jstring text) {
    jclass util = (*env)->FindClass(env, "com/calbetor/lib/base/CryptoUtil");
    if (util == NULL) return NULL;
    jmethodID id = (*env)->GetStaticMethodID(env, util, method, "(Ljava/lang/String;)Ljava/lang/String;");
    if (id == NULL) return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, util, id, text);
}

JNIEXPORT jstring JNICALL Java_com_calbetor_lib_base_NetWorkHelper_log(JNIEnv *env, jclass cls, jstring params) {
    return crypto(env, "encryptDefault", params);
}

JNIEXPORT jstring JNICALL Java_com_calbetor_lib_base_NetWorkHelper_log1(JNIEnv *env, jclass cls, jstring response) {
    return crypto(env, "decryptDefault", response);
}
