/*
 * native-lib: the settings YorubaApplicationClass reads at start. Each one is given to the build
 * (pom.xml properties ads.base.url, translate.base.url and translate.path), none is written here.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_app_yorubadictionary_YorubaApplicationClass_BaseUrlADS(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADS_BASE_URL);
}

JNIEXPORT jstring JNICALL
Java_com_app_yorubadictionary_YorubaApplicationClass_BaseUrlGOOGLE(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, TRANSLATE_BASE_URL);
}

JNIEXPORT jstring JNICALL
Java_com_app_yorubadictionary_YorubaApplicationClass_BaseUrlGOOGLEPath(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, TRANSLATE_PATH);
}
