// Stand-in for the obfuscated field naming interface of a bundled Gson build (no served package has it).
package com.google.gson;

import java.lang.reflect.Field;

/**
 * Turns a field into the name it has in JSON.
 */
interface j {
    String translateName(Field field);
}
