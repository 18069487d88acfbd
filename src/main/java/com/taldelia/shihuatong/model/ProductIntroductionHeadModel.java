/*
 * Holds a three-level selection tree: each breed lists its business types, and each business type
 * lists its price types. All four classes are Serializable, so the whole tree can be passed in a
 * Bundle or stored. Each level is a plain list with no lookup, so finding a price type means
 * walking breeds, then businessTypes, then priceTypes. Ids are longs, names are strings, and the
 * lists stay null until set.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class ProductIntroductionHeadModel implements Serializable {

  /**
   * breeds : [{"varietiesId":11072593,"varietiesName":"品种","businessTypes":[{"businessType":11001555,"businessTypeName":"商务模式","priceTypes":[{"priceType":11001555,"priceTypeName":"报价体系"}]}]}]
   */

  private List<BreedBean> breeds;

  public List<BreedBean> getBreeds() {
    return breeds;
  }

  public void setBreeds(List<BreedBean> breeds) {
    this.breeds = breeds;
  }

  /**
   * A breed with its id, its name and the business types offered for it. It is an inner
   * (non-static) class, so each instance refers to an enclosing ProductIntroductionHeadModel, and
   * code that creates one directly needs an outer instance, as in outer.new BreedBean().
   */
  public class BreedBean implements Serializable {

    /**
     * varietiesId : 11072593
     * varietiesName : 品种
     * businessTypes : [{"businessType":11001555,"businessTypeName":"商务模式","priceTypes":[{"priceType":11001555,"priceTypeName":"报价体系"}]}]
     */

    private long varietiesId;
    private String varietiesName;
    private List<BusinessTypeBean> businessTypes;

    public long getVarietiesId() {
      return varietiesId;
    }

    public void setVarietiesId(long varietiesId) {
      this.varietiesId = varietiesId;
    }

    public String getVarietiesName() {
      return varietiesName;
    }

    public void setVarietiesName(String varietiesName) {
      this.varietiesName = varietiesName;
    }

    public List<BusinessTypeBean> getBusinessTypes() {
      return businessTypes;
    }

    public void setBusinessTypes(List<BusinessTypeBean> businessTypes) {
      this.businessTypes = businessTypes;
    }

    /**
     * A business type under one breed, with the price types it supports. It is also an inner
     * class, so it needs an enclosing BreedBean.
     */
    public class BusinessTypeBean implements Serializable{

      /**
       * businessType : 11001555
       * businessTypeName : 商务模式
       * priceTypes : [{"priceType":11001555,"priceTypeName":"报价体系"}]
       */

      private long businessType;
      private String businessTypeName;
      private List<PriceTypeBean> priceTypes;

      public String getBusinessTypeName() {
        return businessTypeName;
      }

      public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
      }

      public long getBusinessType() {
        return businessType;
      }

      public void setBusinessType(long businessType) {
        this.businessType = businessType;
      }

      public List<PriceTypeBean> getPriceTypes() {
        return priceTypes;
      }

      public void setPriceTypes(List<PriceTypeBean> priceTypes) {
        this.priceTypes = priceTypes;
      }

      /**
       * The leaf level: one price type id and its name, enclosed by a BusinessTypeBean.
       */
      public class PriceTypeBean implements Serializable{

        /**
         * priceType : 11001555
         * priceTypeName : 报价体系
         */

        private long priceType;
        private String priceTypeName;

        public long getPriceType() {
          return priceType;
        }

        public void setPriceType(long priceType) {
          this.priceType = priceType;
        }

        public String getPriceTypeName() {
          return priceTypeName;
        }

        public void setPriceTypeName(String priceTypeName) {
          this.priceTypeName = priceTypeName;
        }
      }
    }
  }
}
