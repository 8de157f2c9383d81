// Stand-in for the maker's framework finder registration (not served): a facade method that answers a finder query.
package com.talbero.framework.portal;

import com.talbero.framework.util.BizViolation;

public interface IFinder {

    void find(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
