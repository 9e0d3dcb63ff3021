/*
 * Host side for tests: stands in for the kernel tun device that VpnService.Builder.establish
 * opens. Used by vpnhost.ShadowVpnServiceBuilder: one packet socket pair, one end for the app
 * (the tun descriptor), the other end for the test (the network side of the tun).
 */
#include <jni.h>
#include <sys/socket.h>
#include <unistd.h>

JNIEXPORT jintArray JNICALL
Java_vpnhost_ShadowVpnServiceBuilder_socketPair(JNIEnv *env, jclass cls) {
    (void) cls;
    int sv[2];
    if (socketpair(AF_UNIX, SOCK_SEQPACKET, 0, sv) != 0) return NULL;
    jint v[2] = {sv[0], sv[1]};
    jintArray out = (*env)->NewIntArray(env, 2);
    if (out) (*env)->SetIntArrayRegion(env, out, 0, 2, v);
    return out;
}

JNIEXPORT jint JNICALL
Java_vpnhost_ShadowVpnServiceBuilder_send(JNIEnv *env, jclass cls, jint fd, jbyteArray packet) {
    (void) cls;
    jsize len = (*env)->GetArrayLength(env, packet);
    jbyte *bytes = (*env)->GetByteArrayElements(env, packet, NULL);
    if (!bytes) return -1;
    ssize_t n = send(fd, bytes, (size_t) len, MSG_NOSIGNAL);
    (*env)->ReleaseByteArrayElements(env, packet, bytes, JNI_ABORT);
    return (jint) n;
}

JNIEXPORT void JNICALL
Java_vpnhost_ShadowVpnServiceBuilder_closeFd(JNIEnv *env, jclass cls, jint fd) {
    (void) env;
    (void) cls;
    close(fd);
}
