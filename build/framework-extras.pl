#!/usr/bin/perl
# Debian's framework-res.apk is Android 10 (API 29). Framework resources that the app's or the
# AARs' resources name but that came later (android:lStar of API 31, @android:color/system_*, ...)
# are declared here in a small extra package "android" at their real public ids, read from
# android-all's android.R$<type> classes; aapt links against both (-I twice). At run time
# Robolectric uses SDK 35's own framework, where those ids mean the same resources.
# usage: framework-extras.pl AAPT FRAMEWORK_RES ANDROID_ALL_JAR OUT_DIR FILE_OR_DIR...
# prints the path of the extra apk, or nothing when no extra is needed
use strict; use warnings; use File::Find; use File::Path qw(make_path remove_tree);
my ($aapt, $fw, $android_all, $out, @inputs) = @ARGV;
make_path($out);

# what framework-res.apk has: "android:type/name"
my $known_file = "$out/framework-res.names";
unless (-s $known_file) {
  my %k; open my $d, '-|', $aapt, 'dump', 'resources', $fw or die;
  while (<$d>) { $k{"$1/$2"} = 1 if m{ android:([a-z]+)/([A-Za-z0-9_.]+):} }
  close $d; open my $w, '>', $known_file or die; print $w "$_\n" for sort keys %k; close $w;
}
my %known; open my $kf, '<', $known_file or die; while (<$kf>) { chomp; $known{$_} = 1 } close $kf;

# what the resources name
my %want;
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ && -f $_ }, @inputs);
for my $f (@files) {
  local $/; open my $h, '<', $f or die; my $s = <$h>; close $h;
  $want{"attr/$1"} = 1 while $s =~ /\bandroid:([A-Za-z0-9_]+)\s*=/g;          # android:x="..." attributes
  $want{"attr/$1"} = 1 while $s =~ /name="android:([A-Za-z0-9_]+)"/g;         # styleable attrs, style items
  $want{"attr/$1"} = 1 while $s =~ /\?android:(?:attr\/)?([A-Za-z0-9_]+)/g;  # ?android:attr/x
  $want{"$1/$2"} = 1 while $s =~ /\@android:([a-z]+)\/([A-Za-z0-9_.]+)/g;      # @android:color/x
}
my @missing = sort grep { !$known{$_} } keys %want;

# their public ids in SDK 35 (android-all): javap -constants android.R$type
my (%id, %done);
for my $tn (@missing) {
  my ($type) = split m{/}, $tn;
  next if $done{$type}++;
  open my $j, '-|', 'javap', '-constants', '-cp', $android_all, "android.R\$$type" or die;
  while (<$j>) { $id{"$type/$1"} = $2 if /static final int ([A-Za-z0-9_]+) = (-?\d+);/ }
  close $j;
}
my %value = (color => '#00000000', drawable => '#00000000', dimen => '0dp', string => '',
             integer => '0', bool => 'false', fraction => '0%');
my (@xml, @list);
for my $tn (@missing) {
  my ($type, $name) = split m{/}, $tn, 2;
  (my $field = $name) =~ tr/./_/;
  my $rid = $id{"$type/$field"};
  next unless defined $rid;          # not a public framework resource: aapt will report it
  push @list, $tn;
  if ($type eq 'attr') {
    push @xml, qq(  <attr name="$name" format="reference|string|integer|boolean|color|float|dimension|fraction"/>);
  } elsif ($type eq 'style') {
    push @xml, qq(  <style name="$name" parent=""/>);
  } elsif ($type eq 'id') {
    push @xml, qq(  <item type="id" name="$name"/>);
  } elsif (exists $value{$type}) {
    push @xml, qq(  <$type name="$name">$value{$type}</$type>);
  } else {
    push @xml, qq(  <item type="$type" name="$name">\@null</item>);
  }
  push @xml, sprintf(qq(  <public type="%s" name="%s" id="0x%08x"/>), $type, $name, $rid & 0xffffffff);
}
exit 0 unless @list;
my $sig = join("\n", @list) . "\n";
my $apk = "$out/framework-extras.apk";
my $old = -f "$out/built.txt" ? do { local $/; open my $h, '<', "$out/built.txt"; <$h> } : '';
if ($old ne $sig || !-f $apk) {
  remove_tree("$out/res"); make_path("$out/res/values");
  open my $m, '>', "$out/AndroidManifest.xml" or die;
  print $m qq(<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n); close $m;
  open my $v, '>', "$out/res/values/extras.xml" or die;
  print $v "<resources>\n", join("\n", @xml), "\n</resources>\n"; close $v;
  system($aapt, 'package', '-f', '-x', '-M', "$out/AndroidManifest.xml", '-S', "$out/res", '-F', $apk) == 0
    or die "aapt failed on the framework extras\n";
  open my $b, '>', "$out/built.txt" or die; print $b $sig; close $b;
}
print "$apk\n";
