/*
 * STAND-IN: replacement for SCSJNI.dll, the SCS middleware client (not served).
 * Only start and scscall, the two that com.sysaren.common.tr.HostWebtConnection calls.
 *   start   : connects to host A, else host B, within the timeout (ms); the handle is the socket's number
 *             as text, or null when neither answers.
 *   scscall : sends the label line, 8 ASCII digits of the data's length and the data on that socket
 *             (stubs.HostServer reads them) and returns the reply (8 digits of length, then the bytes),
 *             or null when it fails.
 * Built by stubs/make-run.sh into the run folder as "C:\isiArsLib\dll\SCSJNI.dll".
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static int connect_host(JNIEnv *env, jstring jip, int port, int timeout_ms)
{
	struct addrinfo hints, *ai;
	char service[16];
	const char *ip;
	int fd, rc, err = -1;
	socklen_t len = sizeof err;
	struct pollfd pfd;

	if (jip == NULL) return -1;
	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_INET;
	hints.ai_socktype = SOCK_STREAM;
	snprintf(service, sizeof service, "%d", port);
	ip = (*env)->GetStringUTFChars(env, jip, NULL);
	rc = getaddrinfo(ip, service, &hints, &ai);
	(*env)->ReleaseStringUTFChars(env, jip, ip);
	if (rc != 0) return -1;

	fd = socket(AF_INET, SOCK_STREAM, 0);
	if (fd >= 0) {
		fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);
		if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
			err = 0;
		} else if (errno == EINPROGRESS) {
			pfd.fd = fd;
			pfd.events = POLLOUT;
			if (poll(&pfd, 1, timeout_ms) == 1) getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len);
		}
		fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) & ~O_NONBLOCK);
		if (err != 0) {
			close(fd);
			fd = -1;
		}
	}
	freeaddrinfo(ai);
	return fd;
}

static int write_all(int fd, const char *buf, size_t len)
{
	while (len > 0) {
		ssize_t n = write(fd, buf, len);
		if (n <= 0) return -1;
		buf += n;
		len -= n;
	}
	return 0;
}

static int read_all(int fd, char *buf, size_t len)
{
	while (len > 0) {
		ssize_t n = read(fd, buf, len);
		if (n <= 0) return -1;
		buf += n;
		len -= n;
	}
	return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_sysaren_common_tr_SCSJNI_start(JNIEnv *env, jobject self,
		jstring hostIpA, jint port1, jstring hostIpB, jint port2, jboolean flag, jint mytimeout)
{
	char handle[16];
	int n, fd = connect_host(env, hostIpA, port1, mytimeout);
	jbyteArray result;

	if (fd < 0) fd = connect_host(env, hostIpB, port2, mytimeout);
	if (fd < 0) return NULL;
	n = snprintf(handle, sizeof handle, "%d", fd);
	result = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, result, 0, n, (jbyte *)handle);
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_sysaren_common_tr_SCSJNI_scscall(JNIEnv *env, jobject self,
		jbyteArray dstIndex, jstring sLab, jbyteArray sSndData)
{
	char handle[16] = {0}, head[9] = {0};
	const char *label;
	char *data, *reply;
	jsize handleLen, dataLen;
	int fd, rc, replyLen;
	jbyteArray result = NULL;

	if (dstIndex == NULL || sLab == NULL || sSndData == NULL) return NULL;
	handleLen = (*env)->GetArrayLength(env, dstIndex);
	if (handleLen >= (jsize)sizeof handle) return NULL;
	(*env)->GetByteArrayRegion(env, dstIndex, 0, handleLen, (jbyte *)handle);
	fd = atoi(handle);

	dataLen = (*env)->GetArrayLength(env, sSndData);
	data = malloc(dataLen + 1);
	(*env)->GetByteArrayRegion(env, sSndData, 0, dataLen, (jbyte *)data);
	label = (*env)->GetStringUTFChars(env, sLab, NULL);
	snprintf(head, sizeof head, "%08d", (int)dataLen);
	rc = write_all(fd, label, strlen(label)) || write_all(fd, "\n", 1) || write_all(fd, head, 8)
		|| write_all(fd, data, dataLen);
	(*env)->ReleaseStringUTFChars(env, sLab, label);
	free(data);

	if (rc == 0 && read_all(fd, head, 8) == 0) {
		replyLen = atoi(head);
		reply = malloc(replyLen + 1);
		if (read_all(fd, reply, replyLen) == 0) {
			result = (*env)->NewByteArray(env, replyLen);
			(*env)->SetByteArrayRegion(env, result, 0, replyLen, (jbyte *)reply);
		}
		free(reply);
	}
	return result;
}
