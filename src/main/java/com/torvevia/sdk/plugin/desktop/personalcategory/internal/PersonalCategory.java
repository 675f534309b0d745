/*
 * Plugin object for a personal category: it initializes like any category object, then sets its
 * own parent ID property to zero.
 */
package com.torvevia.sdk.plugin.desktop.personalcategory.internal;

import com.torvevia.sdk.plugin.desktop.category.internal.CategoryObject;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class PersonalCategory extends CategoryObject
{
   public PersonalCategory()
   {
   }

   public void initialize(ISecuritySession session, IInfoObjects infoObjects, ObjectID_Ex token, short creationFlag)
    throws SDKException
   {
      super.initialize(session, infoObjects, token, creationFlag);
      // Runs after the superclass initialize, so zero replaces any parent ID set during that step.
      properties().setProperty(PropertyIDs.SI_PARENTID, 0);
   }
}
