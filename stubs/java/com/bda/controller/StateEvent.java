package com.bda.controller;

/**
 * Stand-in for the gamepad SDK's state event (a device, not rebuilt here).
 */
public class StateEvent {
}
