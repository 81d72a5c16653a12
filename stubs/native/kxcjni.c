/*
 * Stand-in for the native library kxcjni (client of the messaging runtime), used by com.rallanix.roma.kxc.
 * Each JNI native forwards to a static method of com.rallanix.roma.stubs.kxc.KxcRuntime, which
 * does the work in Java. Java exceptions thrown there (RomaError) stay pending and reach the caller.
 */
#include <jni.h>

#define RT "com/rallanix/roma/stubs/kxc/KxcRuntime"

static jclass rt(JNIEnv *env)
{
    static jclass cls = NULL;
    if (cls == NULL) {
        jclass c = (*env)->FindClass(env, RT);
        if (c == NULL)
            return NULL;
        cls = (jclass)(*env)->NewGlobalRef(env, c);
    }
    return cls;
}

static jmethodID mid(JNIEnv *env, jclass c, const char *name, const char *sig)
{
    return c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, name, sig);
}

JNIEXPORT jint JNICALL
Java_com_rallanix_roma_kxc_raw_KxcNativeConnection_nativeEncoding(JNIEnv *env, jclass k)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "nativeEncoding", "()I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m);
}

JNIEXPORT jint JNICALL
Java_com_rallanix_roma_kxc_raw_KxcNativeConnection_nativeOper(JNIEnv *env, jclass k,
        jintArray ip, jobjectArray op, jlongArray lp)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "nativeOper", "([I[Ljava/lang/Object;[J)I");
    return m == NULL ? 3 : (*env)->CallStaticIntMethod(env, c, m, ip, op, lp);
}

JNIEXPORT jlong JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniCopyTheme(JNIEnv *env, jobject self, jlong ctx, jlong theme)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "copyTheme", "(JJ)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, ctx, theme);
}

JNIEXPORT jlong JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniBuildTheme(JNIEnv *env, jobject self, jlong ctx, jlong theme,
        jobject info, jint options, jboolean take, jboolean client)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "buildTheme", "(JJLcom/rallanix/roma/kxc/RomaThemeInfo;IZZ)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, ctx, theme, info, options, take, client);
}

JNIEXPORT jlong JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniMergeEteInfo(JNIEnv *env, jobject self, jlong ctx, jlong theme,
        jbyteArray ete, jboolean take)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "mergeEteInfo", "(JJ[BZ)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, ctx, theme, ete, take);
}

JNIEXPORT jlong JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniInsertWorkflow(JNIEnv *env, jobject self, jlong ctx, jlong theme,
        jstring svc, jboolean take, jboolean replace)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "insertWorkflow", "(JJLjava/lang/String;ZZ)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, c, m, ctx, theme, svc, take, replace);
}

JNIEXPORT jobject JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniQueryTheme(JNIEnv *env, jobject self, jlong ctx, jlong theme,
        jboolean take)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "queryTheme", "(JJZ)Lcom/rallanix/roma/kxc/RomaThemeInfo;");
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, ctx, theme, take);
}

JNIEXPORT jobject JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniInterpretMsg(JNIEnv *env, jobject self, jlong ctx,
        jint options, jint type, jint priority, jint persistence, jint format, jint feedback,
        jint expiry, jint codepage, jint encoding, jbyteArray msgId, jbyteArray correlId,
        jint status, jbyteArray msgBuf, jbyteArray tagBuf, jint backout, jlong secs, jlong msecs,
        jstring formatName, jstring subject, jstring messageName)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "interpretMsg",
        "(JIIIIIIIII[B[BI[B[BIJJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)"
        "Lcom/rallanix/roma/kxc/RomaMessageInfo;");
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, c, m, ctx, options, type, priority,
        persistence, format, feedback, expiry, codepage, encoding, msgId, correlId, status, msgBuf,
        tagBuf, backout, secs, msecs, formatName, subject, messageName);
}

JNIEXPORT void JNICALL
Java_com_rallanix_roma_kxc_RomaContext_jniSetBusFlow(JNIEnv *env, jobject self, jlong ctx,
        jstring flow, jstring oper)
{
    jclass c = rt(env);
    jmethodID m = mid(env, c, "setBusFlow", "(JLjava/lang/String;Ljava/lang/String;)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, c, m, ctx, flow, oper);
}
