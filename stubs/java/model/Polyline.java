// Stand-in for Google Maps' Polyline under the name model.Polyline.
package model;

public class Polyline extends q3.m_2 {
}
