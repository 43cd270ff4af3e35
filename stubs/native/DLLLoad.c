/*
 * STAND-IN: replacement for DLLLoad.dll (not served).
 *   LzoCompressor.Decompress : LZO1X decompression with Debian's liblzo2. The output size is not known in
 *                              advance, so the buffer grows until it fits; bytes after the end marker are
 *                              no error (HostWebtConnection pads the buffer). A block that follows another may
 *                              refer back before its own start: those bytes read as blanks (a dictionary of
 *                              spaces, as the host pads its fields). null when the data is not LZO1X.
 *   Encrypt.GetIniTechPswEx  : stands in for INITECH's password encryption with the hex SHA-256 of the text
 *                              (OpenSSL's libcrypto).
 * Built by stubs/make-run.sh into the run folder as "C:\isiArsLib\dll\DLLLoad.dll".
 */
#include <jni.h>
#include <lzo/lzo1x.h>
#include <openssl/sha.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jbyteArray JNICALL Java_com_selleDor_LzoCompressor_Decompress(JNIEnv *env, jobject self,
		jbyteArray pSrc, jint nOrgLen, jbyteArray pDst, jint nDstLen)
{
	jbyte *in;
	unsigned char *out = NULL;
	lzo_uint inLen, outLen, capacity;
	jbyteArray result = NULL;
	static unsigned char blanks[0xBFFF];
	int rc;

	if (pSrc == NULL || lzo_init() != LZO_E_OK) return NULL;
	memset(blanks, ' ', sizeof blanks);
	inLen = (*env)->GetArrayLength(env, pSrc);
	if (nOrgLen >= 0 && (lzo_uint)nOrgLen < inLen) inLen = nOrgLen;
	in = (*env)->GetByteArrayElements(env, pSrc, NULL);
	for (capacity = inLen * 4 + 256; ; capacity *= 2) {
		out = realloc(out, capacity);
		outLen = capacity;
		rc = lzo1x_decompress_dict_safe((unsigned char *)in, inLen, out, &outLen, NULL, blanks, sizeof blanks);
		if (rc != LZO_E_OUTPUT_OVERRUN || capacity > (1u << 28)) break;
	}
	(*env)->ReleaseByteArrayElements(env, pSrc, in, JNI_ABORT);

	if (rc == LZO_E_OK || rc == LZO_E_INPUT_NOT_CONSUMED) {
		result = (*env)->NewByteArray(env, outLen);
		(*env)->SetByteArrayRegion(env, result, 0, outLen, (jbyte *)out);
	}
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_selleDor_Encrypt_GetIniTechPswEx(JNIEnv *env, jobject self, jstring szKey)
{
	unsigned char md[SHA256_DIGEST_LENGTH];
	char hex[SHA256_DIGEST_LENGTH * 2 + 1];
	const char *text;
	int i;

	if (szKey == NULL) return NULL;
	text = (*env)->GetStringUTFChars(env, szKey, NULL);
	SHA256((const unsigned char *)text, strlen(text), md);
	(*env)->ReleaseStringUTFChars(env, szKey, text);
	for (i = 0; i < SHA256_DIGEST_LENGTH; i++) sprintf(hex + i * 2, "%02x", md[i]);
	return (*env)->NewStringUTF(env, hex);
}
