package org.a.a.b;

/** greenDAO's IdentityScopeType under its shrunk name. */
public enum d_2 {
    None, Session
}
