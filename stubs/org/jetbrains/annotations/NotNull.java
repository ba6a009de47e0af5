// Stand-in for the host IDE platform's NotNull.
package org.jetbrains.annotations;

public @interface NotNull {
}
