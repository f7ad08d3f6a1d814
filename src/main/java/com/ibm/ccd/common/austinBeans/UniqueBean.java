package com.ibm.ccd.common.austinBeans;

/**
 * One object a wizard step works on, such as the hierarchy whose versions it offers.
 */
public class UniqueBean {

    private Object bean;

    public UniqueBean(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }
}
