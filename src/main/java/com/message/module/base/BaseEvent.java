package com.message.module.base;

/**
 * Base event posted through EventBus
 */
public class BaseEvent {
}
