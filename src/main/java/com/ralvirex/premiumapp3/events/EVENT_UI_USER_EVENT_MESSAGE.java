/*
 * Wraps a list of app events for the UI; construction does not post it to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppEvent;

import java.util.List;

/**
 * Used to inform UI about the app events
 */
public class EVENT_UI_USER_EVENT_MESSAGE
{
    private final List<AppEvent> mUserEvents;

    public EVENT_UI_USER_EVENT_MESSAGE(List<AppEvent> userEvent)
    {
        mUserEvents = userEvent;
    }

    public List<AppEvent> getEvents() {
        return mUserEvents;
    }

}
