/*
 * Inherits the feeds list from FeedsTimelineResponse and adds nothing.
 */
package com.velnetro.api.response;

public class FeedsUserTimelineResponse extends FeedsTimelineResponse {
}
