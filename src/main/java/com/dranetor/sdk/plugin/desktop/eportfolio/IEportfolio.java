package com.dranetor.sdk.plugin.desktop.eportfolio;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * IEportfolio is the programmatic interface to interact with an ePortfolio
 * object. This interface inherits from the
 * {@link com.dranetor.sdk.occa.infostore.IInfoObject IInfoObject}
 * interface.
 */
public interface IEportfolio extends IInfoObject, IEportfolioBase {
  /** 
   * CeLogoMode specifies the type of logo used in a brand
   *
   */
    public static interface CeLogoMode {
      /**
       * These are the only values setLogoMode accepts. Any other int is rejected with InvalidArg
       * instead of being stored.
       */
      public static final int NONE = 0;
      public static final int DEFAULT = 1;
      public static final int CUSTOM = 2;
    }
}
