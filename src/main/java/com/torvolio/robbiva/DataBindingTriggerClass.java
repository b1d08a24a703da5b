package com.torvolio.robbiva;

/**
 * Empty class that triggers DataBinding code generation.
 */
public class DataBindingTriggerClass {
}
