/*
 * Chooses the group relationship an AbstractAssociates instance manages: subgroups, members or
 * parent groups. configureProperties maps the type code to the property that holds the list and to
 * the admin properties that record additions and removals.
 */
package com.dranetor.sdk.plugin.desktop.group;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class GroupAssociation extends AbstractAssociates {
  private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.internal.GroupAssociates");
  
  /**
   * Type codes passed to the constructor and switched on in configureProperties.
   */
  public static final int SUBGROUPS_TYPE = 0;
  
  public static final int MEMBERS_TYPE = 1;
  
  public static final int PARENTS_TYPE = 2;
  
  public GroupAssociation(int type, IProperties properties, boolean containsAllProperties) throws SDKException {
    // containsAllProperties is passed for both of the last two initialize flags.
    this.initialize(new Integer(type), properties, containsAllProperties, containsAllProperties);
  }
  
  protected void configureProperties(Object type) {
    switch (((Integer)type).intValue()) {
      case 0:
        this.propertyId = PropertyIDs.SI_SUBGROUPS;
        this.addPropertyId = PropertyIDs.SI_ADM_ADD_SUBGROUPS;
        this.removePropertyId = PropertyIDs.SI_ADM_DEL_SUBGROUPS;
        break;
      case 1:
        this.propertyId = PropertyIDs.SI_GROUP_MEMBERS;
        this.addPropertyId = PropertyIDs.SI_ADM_ADD_MEMBERS;
        this.removePropertyId = PropertyIDs.SI_ADM_DEL_MEMBERS;
        break;
      case 2:
        this.propertyId = PropertyIDs.SI_USERGROUPS;
        this.addPropertyId = PropertyIDs.SI_ADM_ADD_PARENTS;
        this.removePropertyId = PropertyIDs.SI_ADM_DEL_PARENTS;
        break;
      // An unknown type code trips the logger assertion and leaves the property IDs unset.
      default:
        logger.assertTrue(false, "Assertion failed");
        break;
    } 
  }
}
