/*
 * Declares no members, so only its type carries meaning to a receiver.
 */
package com.privinix.xxkt.module.event;

public class CourseJoinStatusChangedEvent {
}
