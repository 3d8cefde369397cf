// Stand-in for an outside type kept only under a shortened name (a.a_2); no registry serves it and
// no member of it is called. Playingtwo declares three fields of this type.
package a;

public class a_2 {
}
