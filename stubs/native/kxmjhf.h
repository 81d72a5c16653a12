/*
 * Shared by the stand-ins kxmjhf.c and kxmjhfc.c (the kXML message engine and its conversion
 * engine behind com.rallanix.roma.kxm). The including file defines KXM_STUB, the Java
 * class that does the work. KXM/KXMV define one JNI export Java_com_rallanix_roma_kxm_<C>_<N><M>
 * (M: the JNI suffix of an overloaded native) that calls the static method <C>_<N> of KXM_STUB
 * with the same arguments and the signature S. A KxmStubError raised there is thrown on as a
 * com.rallanix.roma.kxm.KxmException built with its protected 8-argument constructor.
 */
#include <jni.h>

static jclass kxmStub(JNIEnv *e)
{
   static jclass k = NULL;
   if (k == NULL) {
      jclass local = (*e)->FindClass(e, KXM_STUB);
      if (local != NULL) k = (*e)->NewGlobalRef(e, local);
   }
   return k;
}

static void kxmThrow(JNIEnv *e)
{
   jthrowable t = (*e)->ExceptionOccurred(e);
   jclass c, k;
   if (t == NULL) return;
   (*e)->ExceptionClear(e);
   c = (*e)->FindClass(e, "com/rallanix/roma/stubs/kxm/KxmStubError");
   k = (*e)->FindClass(e, "com/rallanix/roma/kxm/KxmException");
   if (c == NULL || k == NULL || !(*e)->IsInstanceOf(e, t, c)) {
      (*e)->ExceptionClear(e);
      (*e)->Throw(e, t);
      return;
   }
#define I(n) (*e)->GetIntField(e, t, (*e)->GetFieldID(e, c, n, "I"))
#define S(n) (*e)->GetObjectField(e, t, (*e)->GetFieldID(e, c, n, "Ljava/lang/String;"))
   (*e)->Throw(e, (jthrowable) (*e)->NewObject(e, k, (*e)->GetMethodID(e, k, "<init>",
      "(IIIILjava/lang/String;Ljava/lang/String;Lcom/rallanix/roma/kxm/KxmException;I)V"),
      I("code"), I("pos"), I("layer"), I("type"), S("text"), S("where"), NULL, I("reason")));
#undef I
#undef S
}

#define KXM_HEAD(C, N, M, S, R) \
   static jmethodID m = NULL; jclass k = kxmStub(e); \
   if (m == NULL && (k == NULL || (m = (*e)->GetStaticMethodID(e, k, #C "_" #N, S)) == NULL)) return R;

#define KXM(C, N, M, R, T, S, P, ...) JNIEXPORT R JNICALL Java_com_rallanix_roma_kxm_##C##_##N##M P { \
   R r; KXM_HEAD(C, N, M, S, (R) 0) \
   r = (R) (*e)->CallStatic##T##Method(e, k, m, ##__VA_ARGS__); kxmThrow(e); return r; }

#define KXMV(C, N, M, S, P, ...) JNIEXPORT void JNICALL Java_com_rallanix_roma_kxm_##C##_##N##M P { \
   KXM_HEAD(C, N, M, S, ) \
   (*e)->CallStaticVoidMethod(e, k, m, ##__VA_ARGS__); kxmThrow(e); }
