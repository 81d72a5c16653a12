/*
 * Stand-in for the native library kbxbldap (directory access) used by
 * com.rallanix.roma.kbxrom.Ldap.kbxDirInterface and kbxFreeFormStanza.
 * Every JNI_* native is forwarded to a static method of the Java class
 * com.rallanix.roma.stubs.ldap.KbxbLdap, which does the work with the UnboundID LDAP SDK.
 */
#include <jni.h>

#define STUB "com/rallanix/roma/stubs/ldap/KbxbLdap"
#define DIR(n) Java_com_rallanix_roma_kbxrom_Ldap_kbxDirInterface_JNI_1##n
#define FFS(n) Java_com_rallanix_roma_kbxrom_Ldap_kbxFreeFormStanza_JNI_1##n

static jclass stub(JNIEnv *e)
{
    static jclass c = NULL;
    if (c == NULL) {
        jclass l = (*e)->FindClass(e, STUB);
        if (l != NULL)
            c = (jclass)(*e)->NewGlobalRef(e, l);
    }
    return c;
}

static jmethodID mid(JNIEnv *e, const char *name, const char *sig)
{
    jclass c = stub(e);
    return c == NULL ? NULL : (*e)->GetStaticMethodID(e, c, name, sig);
}

/* Calls the Java method, or gives the failure value when it cannot be found (a Java error is then pending). */
#define CALL(kind, fail, name, sig, ...) \
    jmethodID m = mid(e, name, sig); \
    return m == NULL ? fail : (*e)->CallStatic##kind##Method(e, stub(e), m, __VA_ARGS__)
#define CALLV(name, sig, ...) \
    jmethodID m = mid(e, name, sig); \
    if (m != NULL) (*e)->CallStaticVoidMethod(e, stub(e), m, __VA_ARGS__)

#define S "Ljava/lang/String;"
#define SA "[Ljava/lang/String;"

/* ---- kbxDirInterface (25 natives) ---- */

JNIEXPORT jint JNICALL DIR(newInstance)(JNIEnv *e, jobject o, jstring url)
{ CALL(Int, 0, "newInstance", "(" S ")I", url); }

JNIEXPORT void JNICALL DIR(deleteInstance)(JNIEnv *e, jobject o, jint p)
{ CALLV("deleteInstance", "(I)V", p); }

JNIEXPORT jboolean JNICALL DIR(add)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Boolean, JNI_FALSE, "add", "(II)Z", p, s); }

JNIEXPORT jboolean JNICALL DIR(bindAs__ILjava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jint p, jstring u, jstring pw)
{ CALL(Boolean, JNI_FALSE, "bindAs", "(I" S S S ")Z", p, u, pw, NULL); }

JNIEXPORT jboolean JNICALL DIR(bindAs__ILjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jint p, jstring u, jstring pw, jstring dn)
{ CALL(Boolean, JNI_FALSE, "bindAs", "(I" S S S ")Z", p, u, pw, dn); }

JNIEXPORT jboolean JNICALL DIR(bindAsLDIF)(JNIEnv *e, jobject o, jint p, jstring dn)
{ CALL(Boolean, JNI_FALSE, "bindAsLDIF", "(I" S ")Z", p, dn); }

JNIEXPORT jboolean JNICALL DIR(exists__II)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Boolean, JNI_FALSE, "exists", "(II)Z", p, s); }

JNIEXPORT jboolean JNICALL DIR(exists__ILjava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jint p, jstring dn, jstring oc)
{ CALL(Boolean, JNI_FALSE, "exists", "(I" S S ")Z", p, dn, oc); }

JNIEXPORT jboolean JNICALL DIR(get)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Boolean, JNI_FALSE, "get", "(II)Z", p, s); }

JNIEXPORT jboolean JNICALL DIR(getByDN)(JNIEnv *e, jobject o, jint p, jint s, jstring dn, jstring cn)
{ CALL(Boolean, JNI_FALSE, "getByDN", "(II" S S ")Z", p, s, dn, cn); }

JNIEXPORT jboolean JNICALL DIR(isExceptionRaised)(JNIEnv *e, jobject o, jint p)
{ CALL(Boolean, JNI_TRUE, "isExceptionRaised", "(I)Z", p); }

JNIEXPORT jobjectArray JNICALL DIR(list__II)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Object, NULL, "list", "(II)" SA, p, s); }

JNIEXPORT jobjectArray JNICALL DIR(list__ILjava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jint p, jstring dn, jstring f)
{ CALL(Object, NULL, "list", "(I" S S ")" SA, p, dn, f); }

JNIEXPORT jobjectArray JNICALL DIR(getDNList)(JNIEnv *e, jobject o, jint p, jstring dn, jstring f)
{ CALL(Object, NULL, "getDNList", "(I" S S ")" SA, p, dn, f); }

JNIEXPORT jboolean JNICALL DIR(modify)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Boolean, JNI_FALSE, "modify", "(II)Z", p, s); }

JNIEXPORT jboolean JNICALL DIR(move)(JNIEnv *e, jobject o, jint p, jint from, jint to)
{ CALL(Boolean, JNI_FALSE, "move", "(III)Z", p, from, to); }

JNIEXPORT jboolean JNICALL DIR(remove)(JNIEnv *e, jobject o, jint p, jint s)
{ CALL(Boolean, JNI_FALSE, "remove", "(II)Z", p, s); }

JNIEXPORT jboolean JNICALL DIR(getDiagnostics)(JNIEnv *e, jobject o, jint p, jobject diag)
{ CALL(Boolean, JNI_FALSE, "getDiagnostics", "(ILjava/lang/Object;)Z", p, diag); }

JNIEXPORT jobjectArray JNICALL DIR(listDomain)(JNIEnv *e, jobject o, jint p, jstring dn)
{ CALL(Object, NULL, "listDomain", "(I" S ")" SA, p, dn); }

JNIEXPORT jboolean JNICALL DIR(addDomain)(JNIEnv *e, jobject o, jint p, jstring dn)
{ CALL(Boolean, JNI_FALSE, "addDomain", "(I" S ")Z", p, dn); }

JNIEXPORT jboolean JNICALL DIR(removeDomain)(JNIEnv *e, jobject o, jint p, jstring dn)
{ CALL(Boolean, JNI_FALSE, "removeDomain", "(I" S ")Z", p, dn); }

JNIEXPORT jobjectArray JNICALL DIR(getEntries)(JNIEnv *e, jobject o, jint p, jstring dn, jint scope, jstring f)
{ CALL(Object, NULL, "getEntries", "(I" S "I" S ")" SA, p, dn, scope, f); }

JNIEXPORT jboolean JNICALL DIR(treeCopy)(JNIEnv *e, jobject o, jint p, jstring from, jstring to, jstring log)
{ CALL(Boolean, JNI_FALSE, "treeCopy", "(I" S S S ")Z", p, from, to, log); }

JNIEXPORT jboolean JNICALL DIR(treeMove)(JNIEnv *e, jobject o, jint p, jstring from, jstring to, jstring log)
{ CALL(Boolean, JNI_FALSE, "treeMove", "(I" S S S ")Z", p, from, to, log); }

JNIEXPORT jboolean JNICALL DIR(removeBranch)(JNIEnv *e, jobject o, jint p, jstring dn, jstring f)
{ CALL(Boolean, JNI_FALSE, "removeBranch", "(I" S S ")Z", p, dn, f); }

/* ---- kbxFreeFormStanza (10 natives) ---- */

JNIEXPORT jint JNICALL FFS(newInstance)(JNIEnv *e, jobject o, jstring dn, jstring oc)
{ CALL(Int, 0, "newStanza", "(" S S ")I", dn, oc); }

JNIEXPORT void JNICALL FFS(deleteInstance)(JNIEnv *e, jobject o, jint s)
{ CALLV("deleteStanza", "(I)V", s); }

JNIEXPORT jstring JNICALL FFS(getDN)(JNIEnv *e, jobject o, jint s)
{ CALL(Object, NULL, "getDN", "(I)" S, s); }

JNIEXPORT jboolean JNICALL FFS(setDN)(JNIEnv *e, jobject o, jint s, jstring dn)
{ CALL(Boolean, JNI_FALSE, "setDN", "(I" S ")Z", s, dn); }

JNIEXPORT jstring JNICALL FFS(getObjectClass)(JNIEnv *e, jobject o, jint s)
{ CALL(Object, NULL, "getObjectClass", "(I)" S, s); }

JNIEXPORT jboolean JNICALL FFS(setObjectClass)(JNIEnv *e, jobject o, jint s, jstring oc)
{ CALL(Boolean, JNI_FALSE, "setObjectClass", "(I" S ")Z", s, oc); }

JNIEXPORT jobjectArray JNICALL FFS(GetValues)(JNIEnv *e, jobject o, jint s, jstring name)
{ CALL(Object, NULL, "getValues", "(I" S ")" SA, s, name); }

JNIEXPORT jobjectArray JNICALL FFS(GetAttrNames)(JNIEnv *e, jobject o, jint s)
{ CALL(Object, NULL, "getAttrNames", "(I)" SA, s); }

JNIEXPORT jboolean JNICALL FFS(setValues)(JNIEnv *e, jobject o, jint s, jstring name, jobjectArray values)
{ CALL(Boolean, JNI_FALSE, "setValues", "(I" S SA ")Z", s, name, values); }

JNIEXPORT jboolean JNICALL FFS(removeAttr)(JNIEnv *e, jobject o, jint s, jstring name)
{ CALL(Boolean, JNI_FALSE, "removeAttr", "(I" S ")Z", s, name); }
