package app.impl;

/**
 * Role data helper of the role lists. RolesListPresenter creates one and keeps no reference; it
 * holds no state of its own.
 */
public class RoleDataHelper {
}
