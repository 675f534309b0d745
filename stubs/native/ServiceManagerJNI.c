/*
 * Stand-in for the native service manager library (the Windows service API is not part of this
 * project): each native method of WindowsServiceManagerDriver is forwarded to the static method
 * of the same name and signature in com.dranetor.enterprise.ocaframework.WindowsServices. The
 * build compiles it with gcc into libServiceManagerJNI.so.
 */
#include <jni.h>

#define FN(name) Java_com_dranetor_sdk_plugin_desktop_server_internal_WindowsServiceManagerDriver_##name
#define HOLDER "Lcom/dranetor/celib/holder/IntHolder;"
#define STRING "Ljava/lang/String;"

static jclass services(JNIEnv *env)
{
    return (*env)->FindClass(env, "com/dranetor/enterprise/ocaframework/WindowsServices");
}

static jmethodID method(JNIEnv *env, jclass cls, const char *name, const char *sig)
{
    return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

JNIEXPORT jint JNICALL FN(createServiceAPI)(JNIEnv *env, jclass self, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "createServiceAPI", "(" HOLDER ")I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, error);
}

JNIEXPORT jboolean JNICALL FN(queryServiceStatus)(JNIEnv *env, jclass self, jint api, jint service,
        jobject state, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "queryServiceStatus", "(II" HOLDER HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, service, state, error);
}

JNIEXPORT jboolean JNICALL FN(logonUser)(JNIEnv *env, jclass self, jint api, jstring user, jstring domain,
        jstring password, jint logonType, jint logonProvider, jobject token, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "logonUser", "(I" STRING STRING STRING "II" HOLDER HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, user, domain, password,
            logonType, logonProvider, token, error);
}

JNIEXPORT jboolean JNICALL FN(impersonateLoggedOnUser)(JNIEnv *env, jclass self, jint api, jint token,
        jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "impersonateLoggedOnUser", "(II" HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, token, error);
}

JNIEXPORT jint JNICALL FN(openSCManager)(JNIEnv *env, jclass self, jint api, jstring machine,
        jstring database, jint access, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "openSCManager", "(I" STRING STRING "I" HOLDER ")I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, api, machine, database, access, error);
}

JNIEXPORT jint JNICALL FN(openService)(JNIEnv *env, jclass self, jint api, jint manager, jstring name,
        jint access, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "openService", "(II" STRING "I" HOLDER ")I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, api, manager, name, access, error);
}

JNIEXPORT jboolean JNICALL FN(controlService)(JNIEnv *env, jclass self, jint api, jint service,
        jint control, jobject state, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "controlService", "(III" HOLDER HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, service, control, state, error);
}

JNIEXPORT jboolean JNICALL FN(startService)(JNIEnv *env, jclass self, jint api, jint service,
        jobjectArray arguments, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "startService", "(II[" STRING HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, service, arguments, error);
}

JNIEXPORT jboolean JNICALL FN(closeServiceHandle)(JNIEnv *env, jclass self, jint api, jint handle,
        jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "closeServiceHandle", "(II" HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, handle, error);
}

JNIEXPORT jboolean JNICALL FN(revertToSelf)(JNIEnv *env, jclass self, jint api, jobject error)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "revertToSelf", "(I" HOLDER ")Z");
    return m == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, c, m, api, error);
}

JNIEXPORT void JNICALL FN(destroyServiceAPI)(JNIEnv *env, jclass self, jint api)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "destroyServiceAPI", "(I)V");
    if (m != NULL)
        (*env)->CallStaticVoidMethod(env, c, m, api);
}

JNIEXPORT jstring JNICALL FN(formatErrorMessage)(JNIEnv *env, jclass self, jint code, jobject locale)
{
    jclass c = services(env);
    jmethodID m = method(env, c, "formatErrorMessage", "(ILjava/util/Locale;)" STRING);
    return m == NULL ? NULL : (jstring) (*env)->CallStaticObjectMethod(env, c, m, code, locale);
}
