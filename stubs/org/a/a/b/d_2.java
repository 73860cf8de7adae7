package org.a.a.b;

/** greenDAO's IdentityScopeType under its shrunk name; the names match the real enum's. */
public enum d_2 {
    None, Session
}
