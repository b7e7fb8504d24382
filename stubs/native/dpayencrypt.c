/*
 * Stand-in for the SDK's native library dpayencrypt, which is not shipped with the sources.
 * com.norvania.dpaysdk.utils.JniUtils: encrypt and decrypt XOR the bytes with one fixed key
 * stream, so each call undoes the other.
 */
#include <jni.h>

static const unsigned char KEY[] = "dpay-local-stand-in-key";

static jbyteArray xor_stream(JNIEnv *env, jbyteArray input)
{
	if (input == NULL)
		return NULL;
	jsize len = (*env)->GetArrayLength(env, input);
	jbyteArray output = (*env)->NewByteArray(env, len);
	if (output == NULL)
		return NULL;
	jbyte *bytes = (*env)->GetByteArrayElements(env, input, NULL);
	for (jsize i = 0; i < len; i++)
		bytes[i] ^= KEY[i % (sizeof(KEY) - 1)] + (unsigned char) (i / (sizeof(KEY) - 1));
	(*env)->SetByteArrayRegion(env, output, 0, len, bytes);
	(*env)->ReleaseByteArrayElements(env, input, bytes, JNI_ABORT);
	return output;
}

JNIEXPORT jbyteArray JNICALL Java_com_norvania_dpaysdk_utils_JniUtils_encrypt(JNIEnv *env, jclass cls, jbyteArray input)
{
	return xor_stream(env, input);
}

JNIEXPORT jbyteArray JNICALL Java_com_norvania_dpaysdk_utils_JniUtils_decrypt(JNIEnv *env, jclass cls, jbyteArray input)
{
	return xor_stream(env, input);
}
