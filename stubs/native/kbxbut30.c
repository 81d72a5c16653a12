/*
 * Stand-in for the RAS trace library kbxbut30, loaded by com.rallanix.roma.trace.kbxTrace.
 * Each JNI_ native of kbxTrace is forwarded to a static method of the Java class
 * com.rallanix.roma.stubs.trace.kbxRasTraceFile, which writes the trace file.
 */
#include <jni.h>

static jclass traceClass(JNIEnv *env)
{
   static jclass cls = NULL;
   if (cls == NULL) {
      jclass local = (*env)->FindClass(env, "com/rallanix/roma/stubs/trace/kbxRasTraceFile");
      if (local == NULL) return NULL;
      cls = (*env)->NewGlobalRef(env, local);
   }
   return cls;
}

static jmethodID traceMethod(JNIEnv *env, const char *name, const char *sig)
{
   jclass cls = traceClass(env);
   return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

#define FORWARD(name, sig, ...) \
   { jmethodID m = traceMethod(env, name, sig); \
     if (m != NULL) (*env)->CallStaticVoidMethod(env, traceClass(env), m, __VA_ARGS__); }
#define NATIVE(name) JNIEXPORT void JNICALL Java_com_rallanix_roma_trace_kbxTrace_JNI_1##name

JNIEXPORT jboolean JNICALL Java_com_rallanix_roma_trace_kbxTrace_JNI_1IsRasOn(JNIEnv *env, jobject self)
{
   jmethodID m = traceMethod(env, "isRasOn", "()Z");
   return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, traceClass(env), m);
}

NATIVE(EntryString)(JNIEnv *env, jobject self, jstring label)
   FORWARD("entry", "(Ljava/lang/String;)V", label)
NATIVE(PrintString)(JNIEnv *env, jobject self, jstring label)
   FORWARD("print", "(Ljava/lang/String;)V", label)
NATIVE(ExitVoid)(JNIEnv *env, jobject self, jstring label)
   FORWARD("exit", "(Ljava/lang/String;Ljava/lang/String;)V", label, NULL)
NATIVE(ExitString)(JNIEnv *env, jobject self, jstring label, jstring value)
   FORWARD("exit", "(Ljava/lang/String;Ljava/lang/String;)V", label, value)
NATIVE(ExitObject)(JNIEnv *env, jobject self, jstring label, jstring state)
   FORWARD("exit", "(Ljava/lang/String;Ljava/lang/String;)V", label, state)
NATIVE(ExitObjectArray)(JNIEnv *env, jobject self, jstring label, jint size, jstring type)
   FORWARD("exitArray", "(Ljava/lang/String;ILjava/lang/String;)V", label, size, type)
NATIVE(ExitInt)(JNIEnv *env, jobject self, jstring label, jint value)
   FORWARD("exitInt", "(Ljava/lang/String;I)V", label, value)
NATIVE(ExitLong)(JNIEnv *env, jobject self, jstring label, jlong value)
   FORWARD("exitLong", "(Ljava/lang/String;J)V", label, value)
NATIVE(ExitBoolean)(JNIEnv *env, jobject self, jstring label, jboolean value)
   FORWARD("exitBoolean", "(Ljava/lang/String;Z)V", label, value)
NATIVE(SetRas1Parms)(JNIEnv *env, jobject self, jstring parms)
   FORWARD("setParms", "(Ljava/lang/String;)V", parms)
