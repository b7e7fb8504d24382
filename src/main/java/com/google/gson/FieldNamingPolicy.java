/*
 * Binds each naming constant to one FieldNamingStrategy2, built once at enum initialization from a
 * first-letter modifier or a separator string; getFieldNamingPolicy hands that shared object to
 * package code.
 */
package com.google.gson;

public enum FieldNamingPolicy {
    UPPER_CAMEL_CASE(new ModifyFirstLetterNamingPolicy(ModifyFirstLetterNamingPolicy.LetterModifier.UPPER)),
    UPPER_CAMEL_CASE_WITH_SPACES(new UpperCamelCaseSeparatorNamingPolicy(" ")),
    LOWER_CASE_WITH_UNDERSCORES(new LowerCamelCaseSeparatorNamingPolicy("_")),
    LOWER_CASE_WITH_DASHES(new LowerCamelCaseSeparatorNamingPolicy("-"));
    
    private final FieldNamingStrategy2 namingPolicy;

    private FieldNamingPolicy(FieldNamingStrategy2 namingPolicy) {
        this.namingPolicy = namingPolicy;
    }

    final FieldNamingStrategy2 getFieldNamingPolicy() {
        return this.namingPolicy;
    }
}
