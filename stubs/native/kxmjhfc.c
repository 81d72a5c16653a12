/*
 * Stand-in for the kXML conversion engine library kxmjhfc, loaded by KxmMessage.convert
 * (com.rallanix.roma.kxm). Its two natives are forwarded to the static methods
 * KxmMessage_<native> of com.rallanix.roma.stubs.kxm.KxmConvert (see kxmjhf.h for the pattern).
 */
#define KXM_STUB "com/rallanix/roma/stubs/kxm/KxmConvert"
#include "kxmjhf.h"

KXM(KxmMessage, jniConvert, , jlong, Long, "(JLjava/lang/String;J)J", (JNIEnv *e, jobject o, jlong a0, jstring a1, jlong a2), a0, a1, a2)
KXMV(KxmMessage, jhfConvLibInit, , "()V", (JNIEnv *e, jclass o))
