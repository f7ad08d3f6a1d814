package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.connectivity.common.Distribution;

/**
 * The wizard step in which the distribution's name is typed; the name is kept in the
 * distribution itself.
 */
public class SelectDistributionName extends SelectStringBean
{
    public SelectDistributionName(AustinContext ctx, final Distribution distribution, String type)
    {
        super(ctx, new StringBean()
        {
            public String getName()
            {
                return distribution.getName();
            }

            public void setName(String name)
            {
                distribution.setName(name);
            }
        }, "", type);
    }
}
