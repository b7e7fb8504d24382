// Stand-in for the obfuscated naming policy of a bundled Gson build (no served package has it).
package com.google.gson;

/**
 * FieldNamingPolicy's camel case with a separator between words: only the constructor it calls.
 */
final class ag implements j {

    ag(String separator) {
    }
}
