package com.dranetor.sdk.plugin.desktop.user;

import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.torvevia.sdk.plugin.desktop.common.ISystemPrincipal;

/**
 * A user info object.
 */
public interface IUser extends IInfoObject, IUserBase, ISystemPrincipal
{
}
