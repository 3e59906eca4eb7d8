package com.privinix.xxkt.module.event;

/**
 * 开设课程
 * */
public class OpenCourseEvent {
}
