/*
 * Adds no fields, so only what BaseResponse maps is read.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class FeedsCheerResponse extends BaseResponse {
}
