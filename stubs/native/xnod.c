/*
 * Stand-in for the native tun-to-socks core "xnod" behind dev.elberex.core.TProxyService
 * (nativeStartService, nativeStopService, nativeIsRunning, nativeGetStats).
 * Start reads the YAML it is given (a file path, or the YAML text itself), takes socks5.address
 * and socks5.port, connects to that port over TCP, and runs a worker thread that reads packets
 * from the tun descriptor and counts them. Nothing is forwarded. The tun descriptor stays owned
 * by the caller; the worker ends on stop, or by itself when the descriptor reaches end of file
 * or fails.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t worker;
static int worker_started;
static volatile int running;
static volatile int stop_requested;
static int tun_fd = -1;
static int socks_fd = -1;
static long long tx_packets, tx_bytes, rx_packets, rx_bytes;

static void *work(void *arg) {
    (void) arg;
    char buf[65536];
    while (!stop_requested) {
        struct pollfd p = {tun_fd, POLLIN, 0};
        int r = poll(&p, 1, 100);
        if (r < 0 && errno == EINTR) continue;
        if (r < 0) break;
        if (r == 0) continue;
        ssize_t n = read(tun_fd, buf, sizeof buf);
        if (n < 0 && (errno == EINTR || errno == EAGAIN)) continue;
        if (n <= 0) break;
        __atomic_add_fetch(&tx_packets, 1, __ATOMIC_RELAXED);
        __atomic_add_fetch(&tx_bytes, n, __ATOMIC_RELAXED);
    }
    running = 0;
    return NULL;
}

/* Reads "address" and "port" from the socks5: section of the YAML text. */
static int parse_socks(const char *yaml, char *addr, size_t addr_len, int *port) {
    int in_socks = 0;
    const char *line = yaml;
    addr[0] = 0;
    *port = 0;
    while (line && *line) {
        const char *end = strchr(line, '\n');
        size_t len = end ? (size_t) (end - line) : strlen(line);
        char l[512];
        if (len >= sizeof l) len = sizeof l - 1;
        memcpy(l, line, len);
        l[len] = 0;
        if (l[0] != ' ' && l[0] != '\t' && l[0] != 0) {
            in_socks = strncmp(l, "socks5:", 7) == 0;
        } else if (in_socks) {
            char *s = l;
            while (*s == ' ' || *s == '\t') s++;
            char v[256];
            if (sscanf(s, "address: %255s", v) == 1) {
                char *q = v;
                if (*q == '\'' || *q == '"') q++;
                size_t ql = strlen(q);
                if (ql && (q[ql - 1] == '\'' || q[ql - 1] == '"')) q[ql - 1] = 0;
                snprintf(addr, addr_len, "%s", q);
            } else {
                sscanf(s, "port: %d", port);
            }
        }
        line = end ? end + 1 : NULL;
    }
    return addr[0] && *port > 0 && *port < 65536;
}

static char *read_config(const char *config) {
    FILE *f = fopen(config, "r");
    if (!f) return strdup(config);
    size_t cap = 4096, len = 0;
    char *text = malloc(cap);
    size_t n;
    while (text && (n = fread(text + len, 1, cap - len - 1, f)) > 0) {
        len += n;
        if (cap - len - 1 == 0) {
            char *more = realloc(text, cap * 2);
            if (!more) { free(text); text = NULL; break; }
            text = more;
            cap *= 2;
        }
    }
    fclose(f);
    if (text) text[len] = 0;
    return text;
}

JNIEXPORT jboolean JNICALL
Java_dev_elberex_core_TProxyService_nativeStartService(JNIEnv *env, jclass cls, jstring config, jint fd) {
    (void) cls;
    if (config == NULL || fd < 0) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    if (running) {
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    if (worker_started) {
        pthread_join(worker, NULL);
        worker_started = 0;
    }
    const char *path = (*env)->GetStringUTFChars(env, config, NULL);
    char *yaml = read_config(path);
    (*env)->ReleaseStringUTFChars(env, config, path);
    char addr[256];
    int port;
    int ok = yaml && parse_socks(yaml, addr, sizeof addr, &port);
    free(yaml);
    if (!ok) {
        fprintf(stderr, "xnod: no socks5 address/port in config\n");
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    struct sockaddr_in sa;
    memset(&sa, 0, sizeof sa);
    sa.sin_family = AF_INET;
    sa.sin_port = htons((unsigned short) port);
    if (inet_pton(AF_INET, addr, &sa.sin_addr) != 1) {
        fprintf(stderr, "xnod: bad socks5 address %s\n", addr);
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    int s = socket(AF_INET, SOCK_STREAM, 0);
    if (s < 0 || connect(s, (struct sockaddr *) &sa, sizeof sa) != 0) {
        fprintf(stderr, "xnod: socks5 %s:%d unreachable: %s\n", addr, port, strerror(errno));
        if (s >= 0) close(s);
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    socks_fd = s;
    tun_fd = fd;
    tx_packets = tx_bytes = rx_packets = rx_bytes = 0;
    stop_requested = 0;
    running = 1;
    if (pthread_create(&worker, NULL, work, NULL) != 0) {
        running = 0;
        close(socks_fd);
        socks_fd = -1;
        pthread_mutex_unlock(&lock);
        return JNI_FALSE;
    }
    worker_started = 1;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_dev_elberex_core_TProxyService_nativeStopService(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
    pthread_mutex_lock(&lock);
    stop_requested = 1;
    if (worker_started) {
        pthread_join(worker, NULL);
        worker_started = 0;
    }
    if (socks_fd >= 0) {
        close(socks_fd);
        socks_fd = -1;
    }
    tun_fd = -1;
    running = 0;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_dev_elberex_core_TProxyService_nativeIsRunning(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
    return running ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlongArray JNICALL
Java_dev_elberex_core_TProxyService_nativeGetStats(JNIEnv *env, jclass cls) {
    (void) cls;
    jlong v[4] = {
        __atomic_load_n(&tx_packets, __ATOMIC_RELAXED),
        __atomic_load_n(&tx_bytes, __ATOMIC_RELAXED),
        __atomic_load_n(&rx_packets, __ATOMIC_RELAXED),
        __atomic_load_n(&rx_bytes, __ATOMIC_RELAXED),
    };
    jlongArray out = (*env)->NewLongArray(env, 4);
    if (out) (*env)->SetLongArrayRegion(env, out, 0, 4, v);
    return out;
}
