/*
 * A field-only marker with no parameters, so a field either has it or does not.
 */
package config

@Target(AnnotationTarget.FIELD)
annotation class CryptoAnnotation
